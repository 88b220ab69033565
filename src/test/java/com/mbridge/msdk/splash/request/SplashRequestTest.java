package com.mbridge.msdk.splash.request;

import static org.junit.Assert.*;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.cache.HeaderStore;
import com.mbridge.msdk.foundation.same.net.NetworkResponse;
import com.mbridge.msdk.foundation.same.net.Response;
import com.mbridge.msdk.foundation.same.net.error.NetworkError;
import com.mbridge.msdk.foundation.same.net.header.Header;
import com.mbridge.msdk.out.Frame;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;

public class SplashRequestTest {
    private static final List<Header> HEADERS = List.of(new Header("Content-Type", "application/json"));

    // A caller's subclass: keeps the one callback it gets, as text.
    private static class Caller extends SplashRequest {
        final CountDownLatch done = new CountDownLatch(1);
        final Thread creator = Thread.currentThread();
        String call;

        private void record(String call) {
            this.call = call;
            done.countDown();
        }

        public void onFramesLoaded(List<Frame> list) {
            String ads = "";
            for (Frame frame : list) {
                ads += " " + frame.getAds().size();
            }
            record("frames" + ads);
        }

        public void onCampaignUnitLoaded(List<Header> list, CampaignUnit campaignUnit) {
            boolean saved = list == HEADERS && HeaderStore.getInstance().get(null, 94) == HEADERS;
            record((saved ? "" : "unsaved ") + (Thread.currentThread() == creator ? "same thread " : "")
                    + campaignUnit.getUnitId() + " " + campaignUnit.getAds().get(1).optString("id"));
        }

        public void onRequestFailed(int i, String str) {
            record(i + " " + str);
        }

        String await() throws InterruptedException {
            assertTrue(done.await(5, TimeUnit.SECONDS));
            return call;
        }
    }

    private static Caller send(String json) throws Exception {
        return send(0, json);
    }

    private static Caller send(int requestType, String json) throws Exception {
        Caller caller = new Caller();
        caller.setUnitId("u1");
        caller.setRequestType(requestType);
        caller.onPreExecute();
        caller.onSuccess(new Response<>(new JSONObject(json), new NetworkResponse(HEADERS)));
        return caller;
    }

    @Test
    public void campaignResponseLoadsUnitOnPoolThreadWithHeadersSaved() throws Exception {
        assertEquals("u1 b", send("{status:1, version:'v5', data:{ads:[{id:'a'},{id:'b'}]}}").await());
    }

    @Test
    public void campaignResponseWithoutV5AdsFails() throws Exception {
        assertEquals("1 m", send("{status:1, version:'v4', msg:'m', data:{ads:[{}]}}").await());
        assertEquals("1 m", send("{status:1, version:'v5', msg:'m', data:{msg:'x'}}").await());
    }

    @Test
    public void statusOtherThanOneFailsBeforeOnSuccessReturns() throws Exception {
        assertEquals("0 m", send("{status:0, version:'v5', msg:'m', data:{ads:[{}]}}").call);
        assertEquals("0 m", send(1, "{status:0, version:'v5', msg:'m', data:{frames:[{ads:[{}]}]}}").call);
    }

    @Test
    public void frameResponseLoadsFramesThenSavesTime() throws Exception {
        for (String version : new String[] {"v5", "v4"}) {
            long start = System.currentTimeMillis();
            Caller caller = send(1, "{status:1, version:'" + version + "', data:{frames:[{ads:[{},{}]},{ads:[{}]}]}}");
            assertEquals("frames 2 1", caller.call);
            assertEquals(2, caller.getSavedCount());
            long time = caller.getSavedRequestTime();
            assertTrue(time >= 0 && time <= System.currentTimeMillis() - start);
        }
    }

    @Test
    public void frameResponseWithoutFramesFailsWithUnitMessageFirst() throws Exception {
        assertEquals("1 x", send(1, "{status:1, version:'v5', msg:'m', data:{msg:'x', frames:[]}}").call);
        assertEquals("1 m", send(1, "{status:1, version:'v4', msg:'m', data:{}}").call);
    }

    @Test
    public void networkErrorFailsWithItsCodeAndMessage() {
        Caller caller = new Caller();
        caller.onError(new NetworkError(504, "timeout"));
        assertEquals("504 timeout", caller.call);
        caller.onError(new NetworkError(503, null));
        assertEquals("503 network error 503", caller.call);
    }

    @Test
    public void missingResponseEndsWithoutCallback() throws Exception {
        Caller caller = new Caller();
        caller.onSuccess(null);
        caller.onSuccess(new Response<>(new JSONObject("{status:1, version:'v5', data:{ads:[]}}"), null));
        assertFalse(caller.done.await(200, TimeUnit.MILLISECONDS));
    }
}
