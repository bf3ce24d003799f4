// Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer): off the main thread, copies the PDF
// stream to a cache file and renders each page with android.graphics.pdf.PdfRenderer to a bitmap as wide as the view;
// the pages are shown as ImageViews in a vertical scrolling list, then the load listener gets the page count.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends ScrollView {
    private static final String TAG = "PDFView";

    private final LinearLayout mPages;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPages = new LinearLayout(context);
        mPages.setOrientation(LinearLayout.VERTICAL);
        addView(mPages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public class Configurator {
        private final InputStream mStream;
        private OnLoadCompleteListener mOnLoad;

        Configurator(InputStream stream) {
            mStream = stream;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            mOnLoad = listener;
            return this;
        }

        /**
         * Every page is rendered up front as one bitmap at the view's width, with no zoom or
         * swiping. A failure is only logged and the listener is never called. android-pdf-viewer
         * instead renders parts of pages lazily as they come into view and reports load errors to
         * an OnErrorListener set on the Configurator.
         */
        public void load() {
            final int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            final File cacheDir = getContext().getCacheDir();
            final Handler handler = new Handler(Looper.getMainLooper());
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final List<Bitmap> pages = render(mStream, cacheDir, width);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                show(pages, mOnLoad);
                            }
                        });
                    } catch (IOException | RuntimeException e) {
                        Log.e(TAG, "cannot load the document", e);
                    }
                }
            });
        }
    }

    private static List<Bitmap> render(InputStream stream, File cacheDir, int width) throws IOException {
        File file = File.createTempFile("pdfview", ".pdf", cacheDir);
        try {
            try (InputStream in = stream; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            List<Bitmap> pages = new ArrayList<>();
            try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        pages.add(bitmap);
                    }
                }
            }
            return pages;
        } finally {
            file.delete();
        }
    }

    private void show(List<Bitmap> pages, OnLoadCompleteListener onLoad) {
        mPages.removeAllViews();
        for (Bitmap page : pages) {
            ImageView view = new ImageView(getContext());
            view.setAdjustViewBounds(true);
            view.setImageBitmap(page);
            mPages.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (onLoad != null) {
            onLoad.loadComplete(pages.size());
        }
    }
}
