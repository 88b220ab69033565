/*
 * Checks through JUnit how a splash request routes a response body to its callbacks, reading the
 * line the example stores. Request type 0 should end in onCampaignUnitLoaded and type 1 in
 * onFramesLoaded. A status other than 1, a missing ads or frames list, or a network error should
 * end in onRequestFailed with a code and a message.
 */
package com.mbridge.msdk.splash.request;

import static org.junit.Assert.*;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.cache.HeaderStore;
import com.mbridge.msdk.foundation.same.net.Response;
import com.mbridge.msdk.foundation.same.net.error.NetworkError;
import com.mbridge.msdk.foundation.same.net.header.Header;

import java.util.List;

import org.junit.Test;

// Each test is a caller, new for each.
public class SplashRequestTest extends SplashRequestExample {
    /**
     * Captured on the thread that builds the instance, so a different current thread in the
     * callback shows the pool delivered it.
     */
    private final Thread creator = Thread.currentThread();
    private boolean onPoolWithHeadersSaved;

    @Override
    public void onCampaignUnitLoaded(List<Header> headers, CampaignUnit campaignUnit) {
        // Compares by identity: the headers passed in must be the same list object saved under a
        // null unit id and ad type 94 before the callback.
        onPoolWithHeadersSaved = Thread.currentThread() != creator && HeaderStore.getInstance().get(null, 94) == headers;
        super.onCampaignUnitLoaded(headers, campaignUnit);
    }

    @Test
    public void campaignResponseLoadsUnitOnPoolThreadWithHeadersSaved() throws Exception {
        run(0, "{status:1,version:'v5',data:{ads:[{},{}]}}");
        // The unit loads on another thread, so the result is read through await rather than
        // printed.
        assertEquals("unit example: 2 ads, 1 headers", await());
        assertTrue(onPoolWithHeadersSaved);
    }

    @Test
    public void campaignResponseWithoutV5AdsOrStatusOneFails() throws Exception {
        // Version v4 fails even with an ads array, and v5 without one fails as well; both report
        // code 1 with the top-level msg.
        run(0, "{status:1,version:'v4',msg:'m',data:{ads:[]}}");
        assertEquals("failed 1: m", await());
        // A fresh caller is needed here because this instance's latch was already released by the
        // first failure.
        SplashRequestExample noAds = new SplashRequestExample();
        noAds.run(0, "{status:1,version:'v5',msg:'n',data:{}}");
        assertEquals("failed 1: n", noAds.await());
        run(0, "{status:0,msg:'o'}");
        // Read without awaiting, so a status-0 failure must be printed before run returns.
        assertEquals("failed 0: o", printed);
    }

    @Test
    public void frameResponseLoadsFramesThenSavesTime() throws Exception {
        for (String version : new String[] {"v5", "v4"}) {
            long start = System.currentTimeMillis();
            SplashRequestExample caller = new SplashRequestExample();
            caller.run(1, "{status:1,version:'" + version + "', data:{frames:[{ads:[{},{}]},{ads:[{}]}]}}");
            // Read without awaiting, so frames load before run returns, for v5 and v4 alike.
            assertEquals("2 frames, ads in each: 2 1", caller.printed);
            assertEquals(2, caller.getSavedCount());
            // The saved time is bounded by the wall time measured around the whole call.
            assertTrue(caller.getSavedRequestTime() <= System.currentTimeMillis() - start);
        }
    }

    @Test
    public void frameResponseWithoutFramesOrStatusOneFails() throws Exception {
        run(1, "{status:1,version:'v5',msg:'m',data:{msg:'x',frames:[]}}");
        // With status 1 and an empty frames array, the message comes from data.msg ('x'), not the
        // top-level 'm'.
        assertEquals("failed 1: x", printed);
        run(1, "{status:1,msg:'m',data:{}}");
        // With no frames and no data.msg, the top-level msg is used instead.
        assertEquals("failed 1: m", printed);
        run(1, "{status:2,msg:'n'}");
        assertEquals("failed 2: n", printed);
    }

    @Test
    public void networkErrorFailsWithItsCodeAndMessage() {
        onError(new NetworkError(504, "timeout"));
        assertEquals("failed 504: timeout", printed);
        onError(new NetworkError(503, null));
        // With a null message, the expected text is the fallback that ErrorMessages builds from
        // the code.
        assertEquals("failed 503: network error 503", printed);
    }

    @Test
    public void missingResponseEndsWithoutCallback() {
        onSuccess(null);
        onSuccess(new Response<>(null, null));
        // Neither a null response nor one with a null result may reach any callback.
        assertNull(printed);
    }
}
