/*
 * Checks that AppContext's image loader is backed by GlideLoader. It also checks that loading a
 * resource image with circle crop and a 40 by 40 size puts a bitmap 40 pixels wide into an
 * ImageView.
 */
package com.zenredor.commonlibrary;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.zenredor.commonlibrary.image.glide.GlideLoader;
import com.zenredor.commonlibrary.image.strategy.DisplayOptions;
import com.zenredor.ticket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zenredor.ticket.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GlideLoaderTest {
    @Test
    public void putsAResourceImageIntoTheView() {
        assertTrue(AppContext.getInstance().getImageLoader().getLoader() instanceof GlideLoader);
        ImageView view = new ImageView(AppContext.getContext());
        AppContext.getInstance().getImageLoader().load(AppContext.getContext(), view, R.mipmap.head,
                DisplayOptions.newBuilder().circleCrop().size(40, 40).build());
        // Glide loads asynchronously, so the test polls with waitFor until a BitmapDrawable has
        // been set.
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        assertEquals(40, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }
}
