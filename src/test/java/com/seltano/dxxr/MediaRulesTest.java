package com.seltano.dxxr;

import android.content.Intent;
import android.view.View;

import com.seltano.dxxr.activity.LiveLookBackActivity;
import com.seltano.dxxr.activity.LoginActivity;
import com.seltano.dxxr.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import static com.seltano.dxxr.MediaJobsTest.played;
import static com.seltano.dxxr.MediaJobsTest.playing;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A live show plays its trailer, stream or recording as its status says; chatting needs a login. */
@RunWith(RobolectricTestRunner.class)
public class MediaRulesTest {

    @Before
    public void setUp() {
        TestServer.get();
        played.clear();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo();
        });
    }

    @Test
    public void aPreviewPlaysItsTrailerAndAReplayItsRecordingBesideItsWebPage() {
        show("12");
        TestServer.await(() -> playing("https://video.example/dxxr/live/trailer12.mp4"));
        LiveLookBackActivity a = show("1");
        TestServer.await(() -> playing("https://video.example/dxxr/live/live1.mp4"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.web_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_live_introduction).getVisibility());
    }

    @Test
    public void chattingAsksForALoginFirst() {
        SpUtil.put("is_login", false);
        LiveLookBackActivity a = show("11");
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        TestServer.await(() -> playing("https://live.example/dxxr/live11.m3u8"));
    }

    private static LiveLookBackActivity show(String id) {
        return Robolectric.buildActivity(LiveLookBackActivity.class, new Intent().putExtra("Id", id)).setup().get();
    }
}
