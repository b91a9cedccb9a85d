package com.velratix.pro.utils;

import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

public class RateAppUtils {
    /**
     * The review flow can only start with the ReviewInfo from a successful request, so it is
     * launched inside that request's completion listener. A failed request is logged and otherwise
     * ignored.
     */
    public static void launchRateApp() {
        ReviewManager manager = ReviewManagerFactory.create(GoldenUtils.getMainActivity());
        Log.e("launchRateApp", "1");
        Task<ReviewInfo> request = manager.requestReviewFlow();
        Log.e("launchRateApp", "2");
        request.addOnCompleteListener(task -> {

            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(GoldenUtils.getMainActivity(), reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    Log.e("launchRateApp", "addOnCompleteListener");
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                });
            } else {
                // There was some problem, continue regardless of the result.
                Log.e("launchRateApp", "There was some problem, continue regardless of the result");
            }
        });
    }

}
