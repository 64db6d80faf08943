/*
 * Header view for a pull-to-refresh list that switches among reset, pull, release and loading
 * looks. It does so by changing its status text, flipping an arrow and showing a progress bar. The
 * three status texts come from the constructor. The last-update text is stored by
 * setLastUpdateText and appears only when showPullState or showReleaseState runs. Mode 2 shows an
 * up arrow, and any other mode shows a down arrow.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evtanix.android.ccb.R;

public final class PullToRefreshHeader extends FrameLayout {

	private final TextView statusText;

	private final TextView lastTimeView;

	private final ImageView arrowImage;

	private final ProgressBar progressBar;

	private final Animation rotateUpAnimation;
	private final Animation rotateDownAnimation;
	private String pullText = "";
	private String resetText = "";
	private String loadingText = "";
	private String lastUpdateText = "";

	public PullToRefreshHeader(Context context, int mode, String pullText,
			String resetText, String loadingText) {
		super(context);

		ViewGroup headerView = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.view_pull_to_refresh_header, this);
		statusText = (TextView) headerView
				.findViewById(R.id.pull_to_refresh_text);
		lastTimeView = (TextView) headerView
				.findViewById(R.id.pull_from_last_time);
		arrowImage = (ImageView) headerView
				.findViewById(R.id.pull_to_refresh_image);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.pull_to_refresh_progress);

		final LinearInterpolator linear = new LinearInterpolator();
		// Flips the arrow half a turn about its centre in 150 ms. fillAfter keeps it at -180
		// degrees when done, and rotateDownAnimation turns it back from there.
		rotateUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setInterpolator(linear);
		rotateUpAnimation.setDuration(150);
		rotateUpAnimation.setFillAfter(true);

		rotateDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setInterpolator(linear);
		rotateDownAnimation.setDuration(150);
		rotateDownAnimation.setFillAfter(true);

		this.pullText = pullText;
		this.resetText = resetText;
		this.loadingText = loadingText;
		switch (mode) {
		case 2:

			arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
			break;
		default:
			arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
			break;
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps the arrow and progress bar holding their space, so the
	 * header's height does not change.
	 */
	public final void resetState() {
		statusText.setText(resetText);
		arrowImage.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
	}

	public final void setLastUpdateText(final String time) {
		lastUpdateText = time;
	}

	/**
	 * Hiding also uses INVISIBLE, which keeps the header layout the same either way.
	 */
	public final void setLastTimeVisible(final boolean show) {
		if (show) {
			lastTimeView.setVisibility(View.VISIBLE);
		} else {
			lastTimeView.setVisibility(View.INVISIBLE);
		}
	}

	public final void showReleaseState() {
		statusText.setText(pullText);
		lastTimeView.setText(lastUpdateText);
		// Clearing first lets the flip restart even while a previous rotation is still held by
		// fillAfter.
		arrowImage.clearAnimation();
		arrowImage.startAnimation(rotateUpAnimation);
		progressBar.setVisibility(View.INVISIBLE);
	}

	public final void showLoadingState() {
		statusText.setText(loadingText);
		arrowImage.clearAnimation();
		arrowImage.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the resetText constructor argument and turns the arrow back down.
	 */
	public final void showPullState() {
		statusText.setText(resetText);
		lastTimeView.setText(lastUpdateText);
		arrowImage.clearAnimation();
		arrowImage.startAnimation(rotateDownAnimation);
		progressBar.setVisibility(View.INVISIBLE);
	}

}
