/*
 * Runs PhotosUploader against a local HttpServer that is reached through the http proxy
 * properties, so upload URLs on any host land there. The first batch of three PNGs checks that
 * returned paths come back in upload order, that each request carries a filename= part, and that
 * no two requests overlap. Three uploaders queued together then check that each batch gets its own
 * answer and that the batch failing on /full affects no other.
 */
package com.dorvolio.enssilibrary.file;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = LXApplication.class)
public class PhotosUploaderTest {

    @Test
    public void uploadsThePhotosOneAfterAnother() throws Exception {
        // inFlight counts requests being handled and mostAtOnce keeps its peak, so a peak of 1
        // means uploads never overlapped.
        final AtomicInteger inFlight = new AtomicInteger();
        final AtomicInteger mostAtOnce = new AtomicInteger();
        // A Vector is used because the handler adds from the server's pool threads while the test
        // thread reads.
        final List<String> received = new java.util.Vector<>();
        // Port 0 lets the system pick a free port; getAddress returns it for the proxy setting.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            mostAtOnce.accumulateAndGet(inFlight.incrementAndGet(), Math::max);
            // ISO-8859-1 maps each byte to one char, so a binary PNG body still decodes and can be
            // searched for filename=.
            String body = new String(exchange.getRequestBody().readAllBytes(), "ISO-8859-1");
            try {
                // The 100 ms pause keeps each request open long enough that any overlapping upload
                // would push mostAtOnce above 1.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
            // Through a proxy the request line carries the full URL, so the host here is
            // upload.example and not the local address.
            received.add(exchange.getRequestURI().getHost() + exchange.getRequestURI().getPath());
            // /full answers ok false; other paths name the file by the count received so far, so
            // the first request gets /img/1.jpg.
            byte[] answer = (exchange.getRequestURI().getPath().endsWith("/full") ? "{\"ok\":false}"
                    : "{\"ok\":true,\"data\":{\"filePath\":\"/img/" + received.size() + ".jpg\"}}").getBytes();
            // The counter drops before the response goes out, so an upload started on receiving it
            // is not counted as overlapping.
            inFlight.decrementAndGet();
            // Bodies without a filename= part get status 400.
            exchange.sendResponseHeaders(body.contains("filename=") ? 200 : 400, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        // Three threads let the server take concurrent requests, so any one-at-a-time order has to
        // come from the uploader.
        server.setExecutor(Executors.newFixedThreadPool(3));
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        try {
            ArrayList<String> photos = new ArrayList<>();
            for (String name : new String[]{"a.png", "b.png", "c.png"}) {
                File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                photos.add("file://" + file.getPath());
            }
            final List<String> result = new ArrayList<>();
            PhotosUploader uploader = new PhotosUploader();
            uploader.setListener(new PhotosUploader.PhotosUploaderListener() {
                @Override public void onError() { result.add("error"); }
                @Override public void onNextMission() { }
                @Override public void onSucceed(ArrayList<String> names) { result.addAll(names); }
            });
            uploader.uploadPhotos("http://upload.example/photo/upload", photos);

            // Polls up to 200 times at 25 ms, about five seconds, and idles the main looper each
            // round so anything posted there runs.
            for (int i = 0; i < 200 && result.isEmpty(); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(Arrays.asList("/img/1.jpg", "/img/2.jpg", "/img/3.jpg"), result);
            assertEquals(3, received.size());
            assertEquals("upload.example/photo/upload", received.get(0));
            assertEquals(1, mostAtOnce.get());

            // batches queued one behind another are each answered, and a failed one drops only its own photos
            List<String> answers = new java.util.Vector<>();
            // Batch sizes are 1, 2 and 2, and only the second posts to /full, so the expected
            // answers are "first 1", "second error", "third 2".
            uploader("first", answers).uploadPhotos("http://upload.example/photo/upload", new ArrayList<>(photos.subList(0, 1)));
            uploader("second", answers).uploadPhotos("http://upload.example/photo/full", new ArrayList<>(photos.subList(0, 2)));
            uploader("third", answers).uploadPhotos("http://upload.example/photo/upload", new ArrayList<>(photos.subList(1, 3)));
            for (int i = 0; i < 200 && answers.size() < 3; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(Arrays.asList("first 1", "second error", "third 2"), answers);
        } finally {
            // Clears the proxy settings so later tests in the same JVM reach hosts directly.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
    }

    /** An uploader that writes down how each of its batches was answered. */
    private static PhotosUploader uploader(final String name, final List<String> answers) {
        PhotosUploader uploader = new PhotosUploader();
        uploader.setListener(new PhotosUploader.PhotosUploaderListener() {
            @Override public void onError() { answers.add(name + " error"); }
            @Override public void onNextMission() { }
            // Records only the count of returned names, which is enough to tell the batches apart.
            @Override public void onSucceed(ArrayList<String> names) { answers.add(name + " " + names.size()); }
        });
        return uploader;
    }
}
