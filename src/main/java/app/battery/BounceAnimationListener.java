/*
 * Drives each step of the box-by-box grid animation for a CalibrationFragment, and every BounceIn
 * step gets its own new listener. On start it marks the current box check_no. On end it marks the
 * box check_ok, advances the fragment's index, updates the percent text and starts the next step
 * through the fragment. Mode 0 walks currentIndex and records calibration in preferences when it
 * finishes. Any other mode walks errorIndex and records only "lastText". Both chains stop after
 * 120 boxes, pass a state string to handleState and notify the other fragments.
 */
package app.battery;

import android.animation.Animator;

import androidx.core.content.ContextCompat;

import com.galrero.bateryhelp.R;

import java.text.MessageFormat;

public final class BounceAnimationListener implements Animator.AnimatorListener {
    /**
     * 0 selects the currentIndex chain, and every other value selects the errorIndex chain.
     */
    public final int mode;
    public final CalibrationFragment owner;

    public BounceAnimationListener(CalibrationFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (mode) {
            case 0:
                animation.cancel();
                return;
            default:
                animation.cancel();
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        CalibrationFragment owner = this.owner;
        switch (mode) {
            case 0:
                try {
                    int i = owner.currentIndex;
                    if (i != 0) {
                        owner.imageViews.get(i).setImageDrawable(owner.loadDrawable(R.drawable.check_ok));
                    } else {
                        owner.imageViews.get(i).setImageDrawable(ContextCompat.getDrawable(owner.requireContext(), R.drawable.check_ok));
                    }
                    owner.currentIndex = owner.currentIndex + 1;
                    // Progress uses the index after the increment. With 120 views, finishing the
                    // box at index 59 gives 60 / 120 * 100 = 50, which shows as "50%".
                    double progress = (double) owner.currentIndex / owner.imageViews.size() * 100D;
                    owner.percentText.setText(MessageFormat.format("{0}%", (int) progress));
                    // The chain ends once the box at index 119 has been marked, which matches the
                    // 120 entries of imageIds.
                    if (owner.currentIndex > 119) {
                        owner.finished = true;
                        owner.isCalibrated = false;
                        owner.percentText.setText(R.string.calibrate);
                        owner.prefs.edit().putBoolean("is_calibrated", true).apply();
                        owner.prefs.edit().putLong("last", System.currentTimeMillis()).apply();
                        owner.prefs.edit().putLong("lastText", System.currentTimeMillis()).apply();
                        owner.handleState("NoFix");
                        owner.notifyFragments(true);
                    }
                    // Without this call the chain stops. On the last box finished is set just
                    // above, so no step past the end is started.
                    if (!owner.finished) owner.animateNextImage();
                } catch (Exception ignored) {
                    ignored.fillInStackTrace();
                }
                return;
            default:
                try {
                    // The index is raised before it is used, so errorIndex - 1 below is the box
                    // whose animation just ended.
                    owner.errorIndex = owner.errorIndex + 1;
                    double progress = (double) owner.errorIndex / owner.imageViews.size() * 100D;
                    owner.percentText.setText(MessageFormat.format("{0}%", (int) progress));
                    if (owner.errorIndex < 120) {
                        owner.imageViews.get(owner.errorIndex - 1).setImageDrawable(owner.loadDrawable(R.drawable.check_ok));
                        owner.animateErrorImage();
                    } else {
                        owner.imageViews.get(owner.errorIndex - 1).setImageDrawable(owner.loadDrawable(R.drawable.check_ok));
                        owner.finished = false;
                        owner.errorIndex = 0;
                        owner.percentText.setText(R.string.calibrate);
                        owner.prefs.edit().putLong("lastText", System.currentTimeMillis()).apply();
                        try {
                            long ts = owner.prefs.getLong("last", 0);
                            // When no "last" time is stored, or the stored one is more than
                            // 732000000 ms old, the state is "NoErrorRes"; otherwise it is
                            // "NoError".
                            if (ts == 0 || System.currentTimeMillis() - ts > 732000000) {
                                owner.handleState("NoErrorRes");
                            } else {
                                owner.handleState("NoError");
                            }
                        } catch (Exception ignored) {
                            ignored.fillInStackTrace();
                        }
                        owner.notifyFragments(true);
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0: {
                CalibrationFragment owner = this.owner;
                // The box shows check_no while it bounces and switches to check_ok in
                // onAnimationEnd.
                owner.imageViews.get(owner.currentIndex).setImageDrawable(owner.loadDrawable(R.drawable.check_no));
                return;
            }
            default: {
                CalibrationFragment owner = this.owner;
                owner.imageViews.get(owner.errorIndex).setImageDrawable(owner.loadDrawable(R.drawable.check_no));
            }

        }
    }
};
