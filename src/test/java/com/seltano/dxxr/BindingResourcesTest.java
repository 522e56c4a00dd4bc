/*
 * Checks that layouts inflate through view binding and data binding under Robolectric. One set-up
 * AppCompatActivity per test instance supplies the LayoutInflater. Two tests inflate specific
 * layouts. The third walks every R.layout field, keeps only those DataBinderMapperImpl knows,
 * inflates each one, and recursively requires every public instance field of the binding, nested
 * include bindings included, to be non-null.
 */
package com.seltano.dxxr;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seltano.dxxr.databinding.ActivityPhotoWebViewBinding;
import com.seltano.dxxr.databinding.ItemNewsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Layouts from the aapt-built resources apk, bound by the first-commit and the generated binding classes. */
@RunWith(RobolectricTestRunner.class)
public class BindingResourcesTest {

    /**
     * Built through setup() so its context is fully created before an inflater is taken from it;
     * JUnit makes a fresh instance, and so a fresh activity, for each test.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void viewBindingInflatesItsLayoutFromTheResourcesApk() {
        ItemNewsBinding b = ItemNewsBinding.inflate(LayoutInflater.from(activity));
        // tvTitle sharing the binding's root shows the field was taken from the inflated tree.
        assertSame(b.getRoot(), b.tvTitle.getRootView());
        assertEquals(View.VISIBLE, b.getRoot().getVisibility());
    }

    @Test
    public void mapperLayoutGivesItsBindingWithIncludes() {
        ActivityPhotoWebViewBinding b = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.activity_photo_web_view, null, false);
        assertNotNull(b.title);
        // The include's root hangs directly under the outer root.
        assertSame(b.getRoot(), b.title.getRoot().getParent());
        // bind on a root that is already bound returns the existing binding.
        assertSame(b, DataBindingUtil.bind(b.getRoot()));
    }

    @Test
    public void everyMapperLayoutInflatesWithEveryFieldSet() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int count = 0;
        for (Field f : R.layout.class.getFields()) {
            // A layout id of 0 means the mapper has no "_0" tag for that layout name, so the
            // layout is skipped.
            if (mapper.getLayoutId("layout/" + f.getName() + "_0") == 0) {
                continue;
            }
            ViewDataBinding b = DataBindingUtil.inflate(LayoutInflater.from(activity), f.getInt(null), null, false);
            assertFieldsSet(f.getName(), b);
            count++;
        }
        // Fixes the number of mapped layouts at 142, so a layout gained or lost by the mapper
        // fails here.
        assertEquals(142, count);
    }

    private static void assertFieldsSet(String layout, ViewDataBinding b) throws IllegalAccessException {
        // Walks up to, but not including, ViewDataBinding, so fields declared in the abstract
        // binding parent are checked too.
        for (Class<?> c = b.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                    Object v = field.get(b);
                    assertNotNull(layout + "." + field.getName(), v);
                    if (v instanceof ViewDataBinding) {
                        // Nested bindings are checked under a dotted path, so a failure names the
                        // include field it came through.
                        assertFieldsSet(layout + "." + field.getName(), (ViewDataBinding) v);
                    }
                }
            }
        }
        assertTrue(layout, b.getRoot() != null);
    }
}
