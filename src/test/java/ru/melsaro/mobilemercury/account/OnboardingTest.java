/*
 * Walks the onboarding host from its start fragment. Login and registration each request
 * LoginHostActivity with a different CHOOSED_FRAGMENT extra. The "how it works" button opens a
 * three-page ViewPager: each page's next button moves one page on, and the last one returns to the
 * start destination. The toolbar's back arrow steps one page back, or leaves the pages from the
 * first one. The second test checks that the buttons still work after the activity is recreated.
 */
package ru.melsaro.mobilemercury.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ru.melsaro.mobilemercury.R;
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity;
import ru.melsaro.mobilemercury.ui.onboarding.BoardingHostActivity;

/** BoardingHostActivity from its start screen: login, registration, and the three slides of "how it works". */
public class OnboardingTest extends AccountTest {

    @Test
    public void startScreenButtonsAndTheSlides() {
        Activity boarding = start(BoardingHostActivity.create(RuntimeEnvironment.getApplication(), BoardingHostActivity.ChoosedBoardingType.DEFAULT));
        View screen = boarding.getWindow().getDecorView();

        click(screen, R.id.btnLogin);
        // nextIntent consumes the requested intent without starting it, so the boarding screen
        // stays the one being clicked.
        assertEquals(LoginHostActivity.ChoosedLoginType.LOGIN, nextIntent().getSerializableExtra(LoginHostActivity.CHOOSED_FRAGMENT));
        click(screen, R.id.btnRegistration);
        assertEquals(LoginHostActivity.ChoosedLoginType.REGISTRATION, nextIntent().getSerializableExtra(LoginHostActivity.CHOOSED_FRAGMENT));

        click(screen, R.id.btnHowWork);
        ViewPager slides = boarding.findViewById(R.id.vpOnBoarding);
        click(screen, R.id.btnNextStepOne);
        // Pages are zero-based: after the first page's button the pager is on index 1, after the
        // second on index 2.
        assertEquals(1, slides.getCurrentItem());
        click(screen, R.id.btnNextStepTwo);
        assertEquals(2, slides.getCurrentItem());
        // From page 2, back moves the pager to page 1 instead of leaving the pages.
        back(boarding.findViewById(R.id.tbOnBoarding));
        assertEquals(1, slides.getCurrentItem());
        click(screen, R.id.btnNextStepTwo);
        click(screen, R.id.btnNextStepThree);
        // The third page's button navigates back to startFragment.
        assertEquals(R.id.startFragment, currentScreen(boarding));

        click(screen, R.id.btnHowWork);
        // On the first page, back leaves the pages for the start screen.
        back(boarding.findViewById(R.id.tbOnBoarding));
        assertEquals(R.id.startFragment, currentScreen(boarding));
    }

    @Test
    public void theSlidesStillTurnAfterARotation() {
        ActivityController<BoardingHostActivity> boarding = Robolectric.buildActivity(BoardingHostActivity.class,
                BoardingHostActivity.create(RuntimeEnvironment.getApplication(), BoardingHostActivity.ChoosedBoardingType.DEFAULT)).setup();
        click(boarding.get().getWindow().getDecorView(), R.id.btnHowWork);

        boarding.recreate();
        // Recreation builds a new view hierarchy, so the decor view is fetched again from the new
        // activity.
        View screen = boarding.get().getWindow().getDecorView();
        click(screen, R.id.btnNextStepOne);
        assertEquals(1, ((ViewPager) boarding.get().findViewById(R.id.vpOnBoarding)).getCurrentItem());
        click(screen, R.id.btnNextStepTwo);
        click(screen, R.id.btnNextStepThree);
        assertEquals(R.id.startFragment, currentScreen(boarding.get()));
    }

    private static int currentScreen(Activity boarding) {
        // The NavController's current destination id tells which fragment of the boarding graph is
        // showing.
        return Navigation.findNavController(boarding, R.id.navHostBoarding).getCurrentDestination().getId();
    }

    /** Taps the toolbar's navigation icon. */
    private static void back(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The navigation button is found as the ImageButton child whose drawable is the
            // toolbar's navigation icon.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Reached only if no child matched, meaning the toolbar shows no navigation icon.
        throw new AssertionError("no navigation icon");
    }
}
