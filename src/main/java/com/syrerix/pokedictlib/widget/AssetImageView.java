/*
 * ImageView that shows images from the app's assets. loadAsset shows one at once, and
 * setImagePathAsync hands the work to an AssetLoadTask in the background. Names ending in .webp
 * are read fully into memory and decoded by BitmapFactory on API 14 and later, or by the nested
 * WebPDecoder below that. Other formats go through Drawable.createFromStream. The version flag,
 * readAllBytes and the decoder are shared with AssetLoadTask.
 */
package com.syrerix.pokedictlib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public class AssetImageView extends ImageView {
    public static final boolean isApi14OrLater;
    private AssetLoadTask loadTask;

    static {
        // Computed once when the class loads; this view and AssetLoadTask both use it to pick the
        // WebP decoder.
        isApi14OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public AssetImageView(Context context) {
        super(context);
    }

    public AssetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads in 1024-byte chunks until the end of the stream and leaves closing to the caller. Any
     * exception returns null. In loadAsset, the following buffer.length then throws inside its
     * try, so the fallback image is used.
     */
    public static byte[] readAllBytes(InputStream inputStream) {
        ByteArrayOutputStream byteBuff = new ByteArrayOutputStream();
        try {
            byte[] chunk = new byte[1024];
            while (true) {
                int len = inputStream.read(chunk);
                if (len == -1) {
                    return byteBuff.toByteArray();
                }
                byteBuff.write(chunk, 0, len);
            }
        } catch (Exception e) {
            return null;
        }
    }

    public void clearImage() {
        try {
            // The bitmap is dropped so the view shows no old image while a new load runs.
            setImageBitmap(null);
            destroyDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only if the asset opened and decoding did not throw. A decode that returns a
     * null bitmap still counts as complete. On failure, fallbackResId is shown if it is
     * positive.
     */
    public boolean loadAsset(String name, int fallbackResId) {
        boolean complete = false;
        try (InputStream in = getContext().getAssets().open(name)) {
            // The extension check ignores case, so "icon.WEBP" also takes this path.
            if (name.toLowerCase().endsWith(".webp")) {
                byte[] buffer = readAllBytes(in);
                // Below API 14 WebP goes through the bundled native decoder
                Bitmap bmp = isApi14OrLater ? BitmapFactory.decodeByteArray(buffer, 0, buffer.length) : WebPDecoder.getInstance().decode(buffer);
                setImageBitmap(bmp);
            } else {
                setImageDrawable(Drawable.createFromStream(in, null));
            }
            complete = true;
        } catch (Exception e) {
            e.printStackTrace();
            if (fallbackResId > 0) {
                setImageResource(fallbackResId);
            }
        }
        return complete;
    }

    public void setImagePathAsync(String asset) {
        // Cancelling the earlier task stops a slower previous load from replacing the newer image,
        // since a cancelled AssetLoadTask never sets its drawable.
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
            this.loadTask = null;
        }
        clearImage();
        this.loadTask = new AssetLoadTask(this, getContext());
        this.loadTask.execute(new String[]{asset});
    }

    /**
     * A singleton created on first use. Creating it loads the webp_evme native library that backs
     * decodeRGBAnative.
     */
    public static class WebPDecoder {
        private static WebPDecoder instance = null;

        private WebPDecoder() {
            try {
                System.loadLibrary("webp_evme");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static WebPDecoder getInstance() {
            if (instance == null) {
                // The lock plus the second null check mean that concurrent first calls still build
                // only one instance.
                synchronized (WebPDecoder.class) {
                    if (instance == null) {
                        instance = new WebPDecoder();
                    }
                }
            }
            return instance;
        }

        public Bitmap decode(byte[] buffer) {
            return decodeScaled(buffer, 0, 0);
        }

        public Bitmap decodeScaled(byte[] buffer, int width, int height) {
            Bitmap bitmap = null;
            try {
                // The arrays carry the requested size in and are read back after the call as the
                // bitmap's size; decode passes 0 for both.
                int[] scaledWidth = new int[1];
                int[] scaledHeight = new int[1];
                scaledWidth[0] = width;
                scaledHeight[0] = height;
                byte[] decoded = decodeRGBAnative(buffer, buffer.length, scaledWidth, scaledHeight);
                if (decoded.length != 0) {
                    // Each pixel takes four bytes. ByteBuffer reads big-endian, so the first byte
                    // of each group becomes the alpha byte of the ARGB color int. A 2x2 image
                    // gives 16 bytes and 4 ints, and an empty result leaves the bitmap null.
                    int[] buff32 = new int[(decoded.length / 4)];
                    IntBuffer rgb = ByteBuffer.wrap(decoded).asIntBuffer();
                    rgb.get(buff32);
                    bitmap = Bitmap.createBitmap(buff32, scaledWidth[0], scaledHeight[0], Bitmap.Config.ARGB_8888);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null whenever decoding throws or returns no bytes.
            return bitmap;
        }

        public static native byte[] decodeRGBAnative(byte[] data, long length, int[] width, int[] height);
    }
}
