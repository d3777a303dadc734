/*
 * Background task that decodes one asset into a Drawable for an AssetImageView and sets it on the
 * main thread unless the task was cancelled. It follows the same WebP rule as
 * AssetImageView.loadAsset, and a failure leaves the view empty.
 */
package com.syrerix.pokedictlib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.InputStream;

class AssetLoadTask extends AsyncTask {
    private Context context;
    final AssetImageView view;

    public AssetLoadTask(AssetImageView imageView, Context ctx) {
        this.view = imageView;
        this.context = ctx;
    }

    /**
     * Only the first name is used, and any failure returns null.
     */
    protected Drawable loadDrawable(String... asset) {
        Drawable d = null;
        try (InputStream in = this.context.getAssets().open(asset[0])) {
            if (asset[0].toLowerCase().endsWith(".webp")) {
                byte[] buf = AssetImageView.readAllBytes(in);
                Bitmap bmp = AssetImageView.isApi14OrLater ? BitmapFactory.decodeByteArray(buf, 0, buf.length) : AssetImageView.WebPDecoder.getInstance().decode(buf);
                d = new BitmapDrawable(this.context.getResources(), bmp);
            } else {
                d = Drawable.createFromStream(in, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    protected void applyDrawable(Drawable d) {
        // A task cancelled by a newer setImagePathAsync call drops its result, so it cannot
        // overwrite the newer image.
        if (isCancelled()) {
            d = null;
        }
        // Null means loading failed, and the view keeps its cleared state.
        if (d != null) {
            this.view.setImageDrawable(d);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadDrawable((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyDrawable((Drawable) result);
    }
}
