/*
 * Holds typed references to the views of the top member layout, whose root is a RelativeLayout.
 * The inflate methods inflate the layout and pass its root to bind. bind looks up each required
 * child by id and throws if one is missing; the root itself serves as layoutTop.
 */
package com.seltano.dxxr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.dxxr.R;
import com.seltano.dxxr.view.HorizontialListView;

public final class LayoutTopMenberBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout info;

    @NonNull
    public final RelativeLayout layoutTop;

    @NonNull
    public final HorizontialListView list;

    @NonNull
    public final TextView liveId;

    @NonNull
    public final TextView textView;

    private LayoutTopMenberBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout info,
            @NonNull RelativeLayout layoutTop, @NonNull HorizontialListView list,
            @NonNull TextView liveId, @NonNull TextView textView) {
        this.rootView = rootView;
        this.info = info;
        this.layoutTop = layoutTop;
        this.list = list;
        this.liveId = liveId;
        this.textView = textView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTopMenberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTopMenberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root, which bind needs. The
        // parent only supplies layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.layout_top_menber, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTopMenberBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup, so a break out of the block reports exactly the
        // view that was missing.
        int id;
        missingId: {
            id = R.id.info;
            LinearLayout info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            // No lookup is done here because layoutTop is the root view itself, so rootView must
            // be a RelativeLayout or the cast fails.
            RelativeLayout layoutTop = (RelativeLayout) rootView;

            id = R.id.list;
            HorizontialListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.liveId;
            TextView liveId = ViewBindings.findChildViewById(rootView, id);
            if (liveId == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new LayoutTopMenberBinding((RelativeLayout) rootView, info, layoutTop, list,
                    liveId, textView);
        }
        // getResourceName turns the numeric id into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
