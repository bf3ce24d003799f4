// Stand-in for Luban (top.zibin.luban): compresses an image off the main thread by decoding it (sub-sampled to at most
// MAX_SIDE pixels on its long side) and re-encoding it as JPEG (PNG when alpha is kept) into the cache dir; files under
// the ignoreBy size (KB) or refused by the filter are handed back as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {
    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private File mSource;
        private int mIgnoreSizeKb = 100;
        private boolean mFocusAlpha;
        private CompressionPredicate mFilter;
        private OnCompressListener mListener;

        Builder(Context context) {
            mContext = context;
        }

        public Builder load(File file) {
            mSource = file;
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            mIgnoreSizeKb = sizeKb;
            return this;
        }

        public Builder setFocusAlpha(boolean focusAlpha) {
            mFocusAlpha = focusAlpha;
            return this;
        }

        public Builder filter(CompressionPredicate filter) {
            mFilter = filter;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        public void launch() {
            final Handler handler = new Handler(Looper.getMainLooper());
            // onStart runs at once on the caller's thread; the library posts it to the main thread
            // from its background task.
            mListener.onStart();
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final File result = compress();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onSuccess(result);
                            }
                        });
                    } catch (final IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onError(e);
                            }
                        });
                    }
                }
            });
        }

        private File compress() throws IOException {
            if ((mFilter != null && !mFilter.apply(mSource.getAbsolutePath()))
                    || mSource.length() <= mIgnoreSizeKb * 1024L) {
                return mSource;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mSource.getAbsolutePath(), options);
            options.inSampleSize = 1;
            // Doubles the sample size until the long side fits, e.g. 4000 px needs 4 (1000 px);
            // the library picks its sample size by aspect-ratio rules instead.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // No EXIF rotation is applied; the library turns JPEGs upright by their orientation
            // tag.
            Bitmap bitmap = BitmapFactory.decodeFile(mSource.getAbsolutePath(), options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + mSource);
            }
            boolean png = mFocusAlpha && bitmap.hasAlpha();
            File dir = new File(mContext.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File target = new File(dir, System.currentTimeMillis() + (png ? ".png" : ".jpg"));
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, out);
            } finally {
                bitmap.recycle();
            }
            return target;
        }
    }
}
