package com.fenvaren.ddp;

import android.content.Context;

/**
 * Stand-in for the native audio processing library (echo canceller, noise suppression, gain
 * control, voice activity detection). Setters only keep what they were told; the capture stream
 * is checked for voice by its mean energy.
 */
public class Apm {
    public enum AECM_RoutingMode { Speakerphone }

    public enum NS_Level { High }

    public enum AGC_Mode { FixedDigital }

    public enum VAD_Likelihood { LowLikelihood }

    /** Mean absolute sample value a frame must pass to count as voice. */
    public static final int VOICE_THRESHOLD = 200;

    private boolean enabled;
    public boolean highPass, aecm, ns, agc, agcLimiter, vad, hasVoice;
    public AECM_RoutingMode aecmMode;
    public NS_Level nsLevel;
    public AGC_Mode agcMode;
    public VAD_Likelihood vadLikelihood;
    public int analogMin, analogMax, targetLevelDbfs, compressionGainDb, streamDelayMs;

    public Apm(Context context, boolean aecExtendFilter, boolean speechIntelligibilityEnhance,
               boolean delayAgnostic, boolean beamforming, boolean nextGenerationAec,
               boolean experimentalNs, boolean experimentalAgc) {
        enabled = true;
    }

    public boolean apmEnabled() {
        return enabled;
    }

    public void HighPassFilter(boolean enable) {
        highPass = enable;
    }

    public void AECMSetSuppressionLevel(AECM_RoutingMode mode) {
        aecmMode = mode;
    }

    public void AECM(boolean enable) {
        aecm = enable;
    }

    public void NSSetLevel(NS_Level level) {
        nsLevel = level;
    }

    public void NS(boolean enable) {
        ns = enable;
    }

    public void AGCSetAnalogLevelLimits(int min, int max) {
        analogMin = min;
        analogMax = max;
    }

    public void AGCSetMode(AGC_Mode mode) {
        agcMode = mode;
    }

    public void AGCSetTargetLevelDbfs(int level) {
        targetLevelDbfs = level;
    }

    public void AGCSetcompressionGainDb(int gain) {
        compressionGainDb = gain;
    }

    public void AGCEnableLimiter(boolean enable) {
        agcLimiter = enable;
    }

    public void AGC(boolean enable) {
        agc = enable;
    }

    public void VADSetLikeHood(VAD_Likelihood likelihood) {
        vadLikelihood = likelihood;
    }

    public void VAD(boolean enable) {
        vad = enable;
    }

    public void SetStreamDelay(int delayMs) {
        streamDelayMs = delayMs;
    }

    /** Checks one capture frame for voice; the samples are left as they are. */
    public int ProcessCaptureStream(short[] frame, int offset) {
        long sum = 0;
        for (int i = offset; i < frame.length; i++) {
            sum += Math.abs(frame[i]);
        }
        int count = frame.length - offset;
        hasVoice = count > 0 && sum / count > VOICE_THRESHOLD;
        return 0;
    }

    /** Without VAD every frame counts as voice. */
    public boolean VADHasVoice() {
        return !vad || hasVoice;
    }

    public void close() {
        enabled = false;
    }
}
