// Stand-in for the Equalizer library's DialogEqualizerFragment (no registry serves it): a dialog
// with one SeekBar per band of an android.media.audiofx.Equalizer on the given audio session.
package com.bullhead.equalizer;

import android.content.res.ColorStateList;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class DialogEqualizerFragment extends DialogFragment {

    private int audioSessionId, themeColor, textColor, accentAlpha, darkColor, accentColor;
    private Equalizer equalizer;

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Attaches the equalizer to the session and turns it on. */
    public void equalizeSound() {
        equalizer().setEnabled(true);
    }

    private Equalizer equalizer() {
        if (equalizer == null) equalizer = new Equalizer(0, audioSessionId);
        return equalizer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Equalizer eq = equalizer();
        short[] range = eq.getBandLevelRange();
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(themeColor);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        for (short band = 0; band < eq.getNumberOfBands(); band++) {
            short b = band;
            TextView label = new TextView(requireContext());
            int hz = eq.getCenterFreq(b) / 1000;
            label.setText(hz >= 1000 ? hz / 1000 + " kHz" : hz + " Hz");
            label.setTextColor(textColor);
            label.setBackgroundColor(darkColor);
            SeekBar seekBar = new SeekBar(requireContext());
            seekBar.setMax(range[1] - range[0]);
            // With no level range (as Robolectric's Equalizer reports) there is no level to show.
            if (range[1] > range[0]) seekBar.setProgress(eq.getBandLevel(b) - range[0]);
            seekBar.setProgressTintList(ColorStateList.valueOf(accentColor));
            seekBar.setThumbTintList(ColorStateList.valueOf(accentAlpha));
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    if (fromUser) eq.setBandLevel(b, (short) (progress + range[0]));
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
            root.addView(label);
            root.addView(seekBar);
        }
        return root;
    }

    public static class Builder {
        private final DialogEqualizerFragment fragment = new DialogEqualizerFragment();

        public Builder setAudioSessionId(int audioSessionId) {
            fragment.audioSessionId = audioSessionId;
            return this;
        }

        public Builder themeColor(int color) {
            fragment.themeColor = color;
            return this;
        }

        public Builder textColor(int color) {
            fragment.textColor = color;
            return this;
        }

        public Builder accentAlpha(int color) {
            fragment.accentAlpha = color;
            return this;
        }

        public Builder darkColor(int color) {
            fragment.darkColor = color;
            return this;
        }

        public Builder setAccentColor(int color) {
            fragment.accentColor = color;
            return this;
        }

        public DialogEqualizerFragment build() {
            return fragment;
        }
    }
}
