/*
 * Gives typed access to the image view and the recycler view of the top news layout, which is
 * rooted in a LinearLayout. inflate hands the inflated root to bind, which finds both children by
 * id. If one cannot be found, bind throws and names the first missing view.
 */
package com.seltano.dxxr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.dxxr.R;

public final class LayoutTopNewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final RecyclerView rvTopNew;

    private LayoutTopNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
            @NonNull RecyclerView rvTopNew) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.rvTopNew = rvTopNew;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTopNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTopNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root. The view is attached
        // by hand afterwards, so bind still receives that root.
        View root = inflater.inflate(R.layout.layout_top_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTopNewBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it names the view that was missing.
        missingId: {
            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.rv_top_new;
            RecyclerView rvTopNew = ViewBindings.findChildViewById(rootView, id);
            if (rvTopNew == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of any other type throws
            // ClassCastException.
            return new LayoutTopNewBinding((LinearLayout) rootView, ivImg, rvTopNew);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
