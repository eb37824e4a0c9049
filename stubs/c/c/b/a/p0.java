// Stands for ExoPlayer's Player (obfuscated c.c.b.a.p0), of which only the EventListener is used.
package c.c.b.a;

import c.c.b.a.i1.r0;
import c.c.b.a.k1.h;

public interface p0 {

    /** Player.EventListener */
    interface b_2 {
        /** onTimelineChanged(Timeline, int) */
        void a(x0 timeline, int reason);

        /** onLoadingChanged(boolean) */
        void a(boolean isLoading);

        /** onPositionDiscontinuity(int) */
        void b(int reason);

        /** onShuffleModeEnabledChanged(boolean) */
        void b(boolean shuffleModeEnabled);

        /** onIsPlayingChanged(boolean) */
        void c(boolean isPlaying);

        /** onPlayerStateChanged(boolean, int) */
        void a(boolean playWhenReady, int playbackState);

        /** onRepeatModeChanged(int) */
        void c(int repeatMode);

        /** onTimelineChanged(Timeline, Object, int) */
        void k();

        /** onSeekProcessed() */
        void j();

        /** onPlaybackSuppressionReasonChanged(int) */
        void a(int reason);

        /** onTracksChanged(TrackGroupArray, TrackSelectionArray) */
        void a(r0 trackGroups, h trackSelections);

        /** onPlayerError(ExoPlaybackException) */
        void a(z error);

        /** onPlaybackParametersChanged(PlaybackParameters) */
        void a(n0 parameters);
    }
}
