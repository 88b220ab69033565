/*
 * Drives a splash request by hand: run feeds a JSON body to onSuccess as the network layer would,
 * and each overridden callback stores its line and releases a one-count latch. The callback can
 * arrive on another thread, so main blocks in await before reading the saved timing and shutting
 * the shared pool down. The test class subclasses it and reads the same stored line.
 */
package com.mbridge.msdk.splash.request;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.net.NetworkResponse;
import com.mbridge.msdk.foundation.same.net.Response;
import com.mbridge.msdk.foundation.same.net.error.NetworkError;
import com.mbridge.msdk.foundation.same.net.header.Header;
import com.mbridge.msdk.foundation.same.thread.ThreadPools;
import com.mbridge.msdk.out.Frame;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

// Prints the callback a response ends in. Args: request type, response file.
public class SplashRequestExample extends SplashRequest {
    /**
     * Only the first callback releases it; later countDown calls on a zero latch change nothing.
     */
    final CountDownLatch done = new CountDownLatch(1);
    /**
     * Stays null until a callback prints.
     */
    String printed;

    // As the network layer would: the body with one header.
    void run(int requestType, String body) throws JSONException {
        setUnitId("example");
        setRequestType(requestType);
        // Stamps the start time that any saved request time is measured from, so it must come
        // before onSuccess.
        onPreExecute();
        onSuccess(new Response<>(new JSONObject(body), new NetworkResponse(List.of(new Header("Content-Type", "application/json")))));
    }

    String await() throws InterruptedException {
        // Returns after five seconds even if no callback came, and printed is then still null.
        done.await(5, TimeUnit.SECONDS);
        return printed;
    }

    private void print(String line) {
        // The assignment happens before countDown, so a thread returning from await sees the new
        // value.
        System.out.println(printed = line);
        done.countDown();
    }

    @Override
    public void onFramesLoaded(List<Frame> frames) {
        // Frames holding two ads and one ad print "2 frames, ads in each: 2 1".
        print(frames.size() + " frames, ads in each:" + frames.stream().map(frame -> " " + frame.getAds().size()).collect(Collectors.joining()));
    }

    @Override
    public void onCampaignUnitLoaded(List<Header> headers, CampaignUnit campaignUnit) {
        print("unit " + campaignUnit.getUnitId() + ": " + campaignUnit.getAds().size() + " ads, " + headers.size() + " headers");
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        print("failed " + code + ": " + msg);
    }

    public static void main(String[] args) throws InterruptedException {
        SplashRequestExample request = new SplashRequestExample();
        try {
            request.run(Integer.parseInt(args[0]), Files.readString(Path.of(args[1])));
        } catch (IOException | JSONException e) {
            // An unreadable file or malformed JSON goes through onError with code -1, so it prints
            // as a failure line.
            request.onError(new NetworkError(-1, e.toString()));
        }
        request.await();
        // A count of zero means nothing was saved, and the line is skipped.
        if (request.getSavedCount() > 0) {
            System.out.println("saved: " + request.getSavedRequestTime() + " ms, count " + request.getSavedCount());
        }
        ThreadPools.getExecutor().shutdown();
    }
}
