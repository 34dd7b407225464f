package gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import org.junit.Test;

import retrofit2.Converter;

public class GsonConverterFactoryTest {

    static class Login {
        String mobile;
        int otp;
    }

    private final GsonConverterFactory factory = GsonConverterFactory.create();

    @SuppressWarnings("unchecked")
    private <T> T read(String json, Class<T> type) throws Exception {
        Converter<ResponseBody, ?> c = factory.responseBodyConverter(type, new Annotation[0], null);
        return (T) c.convert(ResponseBody.create(MediaType.get("application/json"), json));
    }

    @Test
    public void requestBodyIsUtf8JsonOfTheValue() throws Exception {
        Login login = new Login();
        login.mobile = "98765 ₹";
        login.otp = 1234;
        Converter<Login, RequestBody> c = (Converter<Login, RequestBody>)
                factory.requestBodyConverter(Login.class, new Annotation[0], new Annotation[0], null);

        RequestBody body = c.convert(login);

        assertEquals("application/json; charset=UTF-8", body.contentType().toString());
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        assertEquals("{\"mobile\":\"98765 ₹\",\"otp\":1234}", buffer.readUtf8());
    }

    @Test
    public void responseBodyIsReadWholeAndClosed() throws Exception {
        Login login = read("{\"mobile\":\"5\",\"otp\":7}", Login.class);
        assertEquals("5", login.mobile);
        assertEquals(7, login.otp);

        BufferedSource source = Okio.buffer((Source) new Buffer().writeUtf8("{}{}"));
        ResponseBody body = ResponseBody.create(MediaType.get("application/json"), -1, source);
        try {
            factory.responseBodyConverter(Login.class, new Annotation[0], null).convert(body);
            fail("trailing content must be rejected");
        } catch (IOException expected) {
            // the reader is strict, so the second value is malformed JSON
        }
        assertTrue(!source.isOpen());
    }
}
