package device;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.Channels;
import java.nio.charset.StandardCharsets;

/**
 * Part of the phone stand-in: its PDF library, which Robolectric lacks (its PdfRenderer fails in
 * native code): a document opens when it is a PDF, its page count is its page tree's /Count, and
 * each page renders as a blank A4 sheet. Named with its Page in robolectric.properties' shadows,
 * so the start command and the tests use it alike.
 */
@Implements(PdfRenderer.class)
public class PlainPdfRenderer {

    @RealObject
    private PdfRenderer real;
    private int pages;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        FileInputStream in = new FileInputStream(input.getFileDescriptor());
        in.getChannel().position(0);
        Channels.newInputStream(in.getChannel()).transferTo(bytes);
        String text = bytes.toString(StandardCharsets.ISO_8859_1);
        java.util.regex.Matcher count = java.util.regex.Pattern.compile("/Type /Pages .*?/Count (\\d+)").matcher(text);
        if (!text.startsWith("%PDF") || !count.find()) throw new IOException("not a PDF document");
        pages = Integer.parseInt(count.group(1));
    }

    @Implementation
    protected int getPageCount() {
        return pages;
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (index < 0 || index >= pages) throw new IllegalArgumentException("no page " + index);
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
    }

    /** A page of the document: A4 in points, drawn blank. */
    @Implements(PdfRenderer.Page.class)
    public static class Page {

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            return 595;
        }

        @Implementation
        protected int getHeight() {
            return 842;
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
        }
    }
}
