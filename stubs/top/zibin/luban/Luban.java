// Stands in for Luban (top.zibin.luban): scales an image down so its longer side stays under 1280 px
// and writes it as a JPEG into the target folder; files up to the ignoreBy size (KB) are handed back as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {
    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        // The context is ignored here, whereas Luban uses it to pick a default cache folder when
        // no target folder is set; in this stub, a file above the ignoreBy size with no
        // setTargetDir call gets a NullPointerException from new File(null).
        return new Builder();
    }

    public static class Builder {
        private File file;
        private int ignoreKb;
        private String targetDir;
        private OnCompressListener listener;

        public Builder load(File file) {
            this.file = file;
            return this;
        }

        public Builder ignoreBy(int size) {
            ignoreKb = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        // Compresses on the calling thread; the listener is called on the main looper.
        public void launch() {
            // Luban itself compresses on a background thread, so a launch call on the main thread
            // blocks it here but not with the library.
            Handler main = new Handler(Looper.getMainLooper());
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart();
                }
            });
            try {
                final File result = compress();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(result);
                    }
                });
            } catch (final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(e);
                    }
                });
            }
        }

        private File compress() throws IOException {
            if (file.length() <= ignoreKb * 1024L) return file;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int longer = Math.max(options.outWidth, options.outHeight);
            if (longer <= 0) throw new IOException("not an image: " + file);
            options.inSampleSize = 1;
            while (longer / options.inSampleSize >= MAX_SIDE) options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap == null) throw new IOException("cannot decode: " + file);
            File dir = new File(targetDir);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File out = File.createTempFile("luban", ".jpg", dir);
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
