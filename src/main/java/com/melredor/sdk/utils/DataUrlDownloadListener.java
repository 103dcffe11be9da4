/*
 * Handles WebView download requests. A data URL is split into its media type and body, decoded
 * from base64 or taken as UTF-8 text, written to a new randomly named file in the app's external
 * downloads directory, and announced with a toast. Any other URL goes to
 * EnjoyPayViewConfiguration.openIntentWithFallback with a DownloadListenerJumpHandler wrapping
 * this listener, so intents come back through the subclass's handleIntent. Subclasses only supply
 * handleIntent.
 */
package com.melredor.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

abstract class DataUrlDownloadListener implements DownloadListener {

    private final Context context;

    public DataUrlDownloadListener(Context context) {
        // Keeps the application context instead of the caller's, so the listener never holds an
        // activity; it is used for both the toast and the file location.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Log.i("WebView", "DOWNLOAD url:" + url);
        Log.i("WebView", "DOWNLOAD mimetype:" + mimetype);
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        Log.i("WebView", "DOWNLOAD Scheme:" + scheme);
        if ("data".equalsIgnoreCase(scheme)) {
            Log.i("WebView", "DOWNLOAD SchemeSpecificPart:" + uri.getSchemeSpecificPart());
            String scheme_specific = uri.getSchemeSpecificPart();
            // The first comma separates metadata from payload; a URL without one is ignored and
            // nothing is saved.
            int sep = scheme_specific.indexOf(',');
            if (sep < 0) {
                return;
            }
            String body;
            // A comma in last position, as in "data:text/plain,", gives an empty body and so an
            // empty file.
            if (sep + 1 < scheme_specific.length()) {
                body = scheme_specific.substring(sep + 1);
            } else {
                body = "";
            }
            String meta = scheme_specific.substring(0, sep);
            boolean is_base64 = false;
            // Metadata "image/png;base64" gives mimetype "image/png". Only the text after the last
            // semicolon is compared with base64, so "text/plain;charset=utf-8;base64" is decoded
            // too. Without a semicolon the whole metadata becomes the type, and "data:,..." gives
            // an empty type. The mimetype passed in by the WebView is always replaced here.
            int meta_sep = meta.indexOf(';');
            if (meta_sep < 0) {
                mimetype = meta;
            } else {
                mimetype = meta.substring(0, meta_sep);
                int encoding_part = meta_sep + 1;
                if (encoding_part < meta.length()) {
                    String encoding = meta.substring(meta.lastIndexOf(';') + 1);
                    if ("base64".equalsIgnoreCase(encoding)) {
                        is_base64 = true;
                    }
                }
            }
            byte[] body_byte;
            if (is_base64) {
                body_byte = android.util.Base64.decode(body, android.util.Base64.DEFAULT);
            } else {
                try {
                    body_byte = body.getBytes(StandardCharsets.UTF_8.name());
                } catch (UnsupportedEncodingException e) {
                    Log.w("WebView", e);
                    return;
                }
            }
            try {
                File file = saveDataToFile(body_byte, mimetype, context);
                // saveDataToFile returns null on several failures, in which case the toast text
                // ends in null; only a thrown IOException is logged instead.
                Toast.makeText(context, "File save:" + file, Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                Log.w("WebView", e);
            }
        } else {
            // Non-data URLs pass "com.android.chrome" as the preferred package along with a
            // handler that forwards intents to handleIntent.
            EnjoyPayViewConfiguration.openIntentWithFallback(uri, "com.android.chrome", new DownloadListenerJumpHandler(this));
        }
    }

    /**
     * Receives the intents forwarded by DownloadListenerJumpHandler; the subclass decides how to
     * act on them.
     */
    public abstract void handleIntent(Intent intent);

    /**
     * Returns null rather than throwing when the directory cannot be created or is not a
     * directory, when a file with the chosen name already exists, or when writing fails. Only
     * createNewFile can throw IOException out to the caller.
     */
    private static File saveDataToFile(byte[] data, String mimetype, Context context) throws IOException {
        File download_dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (!download_dir.exists() && !download_dir.mkdirs()) {
            return null;
        }
        if (!download_dir.isDirectory()) {
            return null;
        }

        // A random UUID with its dashes removed, giving 32 lowercase hex characters.
        String filename = UUID.randomUUID().toString().replace("-", "").toLowerCase();

        if (null != mimetype) {
            // MimeTypeMap supplies the extension, for example "image/png" gives "png"; an unknown
            // or null type leaves the name without one.
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype);
            if (null != ext) {
                filename = filename + "." + ext;
            }
        }

        File body_file = new File(download_dir, filename);
        if (!body_file.createNewFile()) {
            return null;
        }

        // try-with-resources closes the stream on both the success and the failure path.
        try (FileOutputStream out = new FileOutputStream(body_file)) {
            out.write(data);
            out.flush();
            return body_file;
        } catch (IOException e) {
            Log.w("WebView", e);
            return null;
        }
    }
}
