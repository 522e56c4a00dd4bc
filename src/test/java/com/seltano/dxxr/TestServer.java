package com.seltano.dxxr;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.robolectric.shadows.ShadowMediaPlayer;

import server.Req;
import server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The server stand-in, started once for all tests, with the app pointed at it by its setting. */
public final class TestServer {
    private static StubServer server;

    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("dxxr.server.url", "http://127.0.0.1:" + server.port() + "/");
        }
        defaultMedia();
        return server;
    }

    /** Puts a handler in place of the server's API name and returns the one it had. */
    @SuppressWarnings("unchecked")
    static Function<Req, Object> route(String name, Function<Req, Object> handler) throws Exception {
        Field f = StubServer.class.getDeclaredField("routes");
        f.setAccessible(true);
        return ((Map<String, Function<Req, Object>>) f.get(get())).put(name, handler);
    }

    /** A reply with the code and the message alone. */
    static Map<String, Object> reply(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    /** The address of a placeholder picture that the stand-in serves (the seed's ${server}/pictures/<colour>.png). */
    public static String picture(String colour) {
        return "http://127.0.0.1:" + get().port() + "/pictures/" + colour + ".png";
    }

    /** Waits until Glide has shown a loaded picture in the view (given a frame to read the view's size) and returns it. */
    public static Bitmap shownPicture(ImageView view) {
        await(() -> {
            view.getViewTreeObserver().dispatchOnPreDraw();
            return loaded(view.getDrawable()) != null;
        });
        return loaded(view.getDrawable()).getBitmap();
    }

    /** The picture Glide loaded, inside the drawable a view shows, or null. */
    static GlideBitmapDrawable loaded(Drawable d) {
        d = d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d == null ? null : d.getCurrent();
        return d instanceof GlideBitmapDrawable ? (GlideBitmapDrawable) d : null;
    }

    /** Signs the app in as the seeded user 13800000001 (userId 1) with a new server session. */
    public static String login() {
        String token = get().createSession("13800000001");
        com.seltano.dxxr.util.SpUtil.put("userToken", token);
        com.seltano.dxxr.util.SpUtil.put("user_id", "1");
        com.seltano.dxxr.util.SpUtil.put("username", "13800000001");
        com.seltano.dxxr.util.SpUtil.put("is_login", true);
        return token;
    }

    /** A reply still in flight from an earlier test's screen may start a player here: unless the test says otherwise, any address plays. */
    private static void defaultMedia() {
        try {
            java.lang.reflect.Field provider = ShadowMediaPlayer.class.getDeclaredField("mediaInfoProvider");
            provider.setAccessible(true);
            if (!((java.util.Optional<?>) provider.get(null)).isPresent()) {
                ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for a moment, for screens that send more than one request. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's threads). */
    public static void await(BooleanSupplier done) {
        defaultMedia();
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }
}
