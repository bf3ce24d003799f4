// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal): picks images through the system picker
// (ACTION_GET_CONTENT, started from a headless fragment of the calling activity), copies each picked image into the
// cache dir and hands them to the subscriber as MediaBeans on the main thread.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.MimeTypeMap;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class RxGalleryFinal {
    private static final String TAG = "RxGalleryFinal";

    private final Activity mActivity;
    private boolean mMultiple;
    private int mMaxSize = 1;
    private RxBusResultDisposable<ImageMultipleResultEvent> mSubscriber;

    private RxGalleryFinal(Activity activity) {
        mActivity = activity;
    }

    public static RxGalleryFinal with(Activity activity) {
        return new RxGalleryFinal(activity);
    }

    /**
     * Sets nothing, since this stub only ever picks images, whereas RxGalleryFinal switches its
     * gallery into image mode here.
     */
    public RxGalleryFinal image() {
        return this;
    }

    public RxGalleryFinal multiple() {
        mMultiple = true;
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        mMaxSize = maxSize;
        return this;
    }

    /**
     * The loader type is ignored here, whereas RxGalleryFinal draws its gallery's thumbnails with
     * the loader chosen.
     */
    public RxGalleryFinal imageLoader(ImageLoaderType type) {
        // the system picker draws the thumbnails itself
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<ImageMultipleResultEvent> subscriber) {
        mSubscriber = subscriber;
        return this;
    }

    public void openGallery() {
        PickFragment fragment = new PickFragment();
        fragment.mGallery = this;
        mActivity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public static class PickFragment extends Fragment {
        private static final int REQUEST_PICK = 0x6a11;
        RxGalleryFinal mGallery;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mGallery == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mGallery.mMultiple);
            startActivityForResult(intent, REQUEST_PICK);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || mGallery == null) {
                return;
            }
            final List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            // Picks beyond mMaxSize are dropped from the end. For example, five picked with
            // maxSize 3 keeps the first three. RxGalleryFinal's own gallery instead stops the
            // wearer selecting past the limit.
            while (uris.size() > mGallery.mMaxSize) {
                uris.remove(uris.size() - 1);
            }
            final ContentResolver resolver = getActivity().getContentResolver();
            final File dir = new File(getActivity().getCacheDir(), "rxgalleryfinal");
            final RxBusResultDisposable<ImageMultipleResultEvent> subscriber = mGallery.mSubscriber;
            final Handler handler = new Handler(Looper.getMainLooper());
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    final List<MediaBean> result = new ArrayList<>();
                    for (Uri uri : uris) {
                        try {
                            MediaBean bean = new MediaBean();
                            // The path handed on is the cache copy made by copy, not the picked
                            // image's own file path that RxGalleryFinal takes from the media
                            // store.
                            bean.setOriginalPath(copy(resolver, uri, dir, result.size()).getAbsolutePath());
                            result.add(bean);
                        } catch (IOException e) {
                            Log.w(TAG, "cannot read " + uri, e);
                        }
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                subscriber.onEvent(new ImageMultipleResultEvent(result));
                            } catch (Exception e) {
                                Log.e(TAG, "subscriber failed", e);
                            }
                        }
                    });
                }
            });
        }

        private static File copy(ContentResolver resolver, Uri uri, File dir, int index) throws IOException {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            File target = new File(dir, System.currentTimeMillis() + "_" + index + "." + (extension == null ? "jpg" : extension));
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
                if (in == null) {
                    throw new IOException("no stream for " + uri);
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return target;
        }
    }
}
