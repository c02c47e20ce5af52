/*
 * Builds the dependency graph's activity-retained, activity, view-model and fragment components
 * with Dagger Hilt and wires each scope to its parents. Control runs down a chain of builders:
 * ActivityRetainedCBuilder makes an ActivityRetainedComponent, whose activityComponentBuilder
 * hands out an ActivityBuilder, and FragmentBuilder produces a FragmentComponentImpl. Every
 * component and builder keeps references to the app component and each enclosing scope, so a child
 * can reach its parents' bindings without copying them. Each builder needs its required setter
 * called before build, or build fails.
 */
package com.dalnolix.app;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import com.dalnolix.account.presentation.AccountFragment;
import com.dalnolix.account.presentation.history.HistoryFragment;
import com.dalnolix.account.presentation.personaldetails.PersonalDetailsFragment;
import com.dalnolix.account.presentation.profile.attitude.AttitudeProfileFragment;
import com.dalnolix.account.presentation.profile.rating.RatingsProfileFragment;
import com.dalnolix.account.presentation.settings.SettingsFragment;
import com.dalnolix.account.presentation.website.WebsiteFragment;
import com.dalnolix.daily.presentation.results.weighted.WeightedResultsFragment;
import com.dalnolix.flash.survey.FlashSurveyFragment;
import com.dalnolix.home.presentation.HomeFragment;
import com.dalnolix.onboarding.auth.passwordless.login.code.VerifyCodeLoginFragment;
import com.dalnolix.onboarding.auth.passwordless.login.email.EnterEmailLoginFragment;
import com.dalnolix.onboarding.auth.passwordless.register.code.VerifyCodeRegistrationFragment;
import com.dalnolix.onboarding.auth.passwordless.register.email.EnterEmailRegistrationFragment;
import com.dalnolix.onboarding.auth.passwordless.register.input.InputFragment;
import com.dalnolix.onboarding.auth.passwordless.register.intro.IntroFragment;
import com.dalnolix.onboarding.auth.passwordless.register.outro.OutroFragment;
import com.dalnolix.onboarding.auth.passwordless.register.select.binary.BinarySelectFragment;
import com.dalnolix.onboarding.auth.passwordless.register.select.dropdown.DropdownSelectFragment;
import com.dalnolix.onboarding.select.SelectRegionFragment;
import com.dalnolix.onboarding.tutorial.TutorialFragment;
import com.dalnolix.opinion.details.presentation.EntityPageFragment;
import com.dalnolix.opinion.opiniondetails.OpinionDetailsFragment;
import com.dalnolix.passivetracking.presentation.deactivate.DeactivateFragment;
import com.dalnolix.passivetracking.presentation.manage.ManageFragment;
import com.dalnolix.passivetracking.presentation.onboarding.PlaceholderFragment;
import com.dalnolix.passivetracking.presentation.onboarding.accessibility.AccessibilityFragment;
import com.dalnolix.passivetracking.presentation.onboarding.autostart.AutoStartFragment;
import com.dalnolix.passivetracking.presentation.onboarding.backgorund.RunInBackgroundFragment;
import com.dalnolix.passivetracking.presentation.onboarding.battery.BatteryOptimizationFragment;
import com.dalnolix.passivetracking.presentation.onboarding.certificate.CertificateFragment;
import com.dalnolix.passivetracking.presentation.onboarding.congrats.CongratsFragment;
import com.dalnolix.passivetracking.presentation.onboarding.vpn.VPNFragment;
import com.dalnolix.passivetracking.presentation.onboarding.welcome.WelcomeFragment;
import com.dalnolix.reward.cash.CashRewardFormFragment;
import com.dalnolix.reward.paypal.PaypalRewardFormFragment;
import com.dalnolix.reward.presentation.RewardsFragment;
import com.dalnolix.reward.presentation.congratulations.CongratulationsFragment;
import com.dalnolix.reward.standard.StandardRewardFormFragment;
import com.dalnolix.search.SearchFragment;
import com.dalnolix.suspect.user.presentation.SuspectFragment;
import com.dalnolix.youandyougov.presentation.YouAndDalnoLixFragment;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import com.dalnolix.app.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Outer holder for the private component and builder types; the only state they share is the
 * AppComponentImpl and parent-scope instances passed down through constructors.
 */
public abstract class DaggerAppComponent {

  /**
   * Component for the scope that outlives configuration changes; it keeps one retained lifecycle
   * and is the parent passed to every activity and view-model builder it creates.
   */
  private static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
    /**
     * Memoizing provider set once in initialize; it must be assigned before
     * getActivityRetainedLifecycle runs, which the constructor ensures by calling initialize last.
     */
    private Provider activityRetainedProvider;

    /**
     * Self-reference handed to SwitchingProvider and child builders so they can reach this scope's
     * bindings.
     */
    private final ActivityRetainedComponent activityRetainedCImpl = this;

    /**
     * Application-level component shared by this scope and every child scope built from it.
     */
    private final AppComponentImpl appComponent;

    private ActivityRetainedComponent(AppComponentImpl appComponent,
        SavedStateHandleHolder savedStateHandleHolder) {
      this.appComponent = appComponent;
      // Runs after appComponent is assigned, because the SwitchingProvider created there captures
      // that field.
      initialize(savedStateHandleHolder);
    }

    private void initialize(SavedStateHandleHolder savedStateHandleHolder) {
      // DoubleCheck caches the first result, so repeated calls to getActivityRetainedLifecycle
      // return the same lifecycle object for the life of this component instead of creating a new
      // one each time.
      this.activityRetainedProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a fresh builder; the retained scope is shared, so activities recreated
      // after a configuration change get the same parent instance.
      return new ActivityBuilder(appComponent, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The provider is untyped, so the result is cast; id 0 in SwitchingProvider returns the
      // lifecycle object, which keeps this cast valid.
      return (ActivityRetainedLifecycle) activityRetainedProvider.get();
    }

    // Supplies the binding selected by id; only the retained lifecycle (id 0) exists here.
    private static final class SwitchingProvider implements Provider {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponent activityRetainedCImpl;

      /**
       * Selects which binding get() returns; fixed at construction.
       */
      private final int id;

      SwitchingProvider(AppComponentImpl appComponent, ActivityRetainedComponent activityRetainedCImpl,
          int id) {
        this.appComponent = appComponent;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:  {
            // Each get() call here creates a new lifecycle; the DoubleCheck wrapper in initialize
            // is what makes it a single instance per component.
            return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
          }

          default: {
            // Reached only if a provider is built with an id other than 0; the id is carried in
            // the error to show which one.
            throw new AssertionError(id);
          }
        }
      }
    }
  }

  /**
   * Per-fragment component; its inject methods are called once for each fragment instance, and it
   * holds the activity, retained and app components so fragment bindings can be resolved against
   * those parent scopes.
   */
  private static final class FragmentComponentImpl extends FragmentComponentBase {
    private final FragmentComponentImpl fragmentCImpl = this;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponent activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private FragmentComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponent activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        Fragment fragmentParam) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Overrides with an empty body, like this one, set nothing on the fragment and return
     * immediately; the call stays valid but has no effect.
     */
    @Override
    public void injectSettingsFragment(SettingsFragment fragment) {
    }

    @Override
    public void injectCongratulationsFragment(CongratulationsFragment fragment) {
    }

    /**
     * Overrides with a body hand the fragment to a members-injection helper that sets its fields;
     * the fragment must already exist, since only its members are filled, not its constructor.
     */
    @Override
    public void injectPersonalDetailsFragment(PersonalDetailsFragment fragment) {
      injectPersonalDetailsFragmentMembers(fragment);
    }

    @Override
    public void injectAttitudeProfileFragment(AttitudeProfileFragment fragment) {
      injectAttitudeProfileFragmentMembers(fragment);
    }

    @Override
    public void injectBinarySelectFragment(BinarySelectFragment fragment) {
      injectBinarySelectFragmentMembers(fragment);
    }

    @Override
    public void injectVPNFragment(VPNFragment fragment) {
      injectVPNFragmentMembers(fragment);
    }

    @Override
    public void injectSelectRegionFragment(SelectRegionFragment fragment) {
      injectSelectRegionFragmentMembers(fragment);
    }

    @Override
    public void injectWeightedResultsFragment(WeightedResultsFragment fragment) {
    }

    @Override
    public void injectCashRewardFormFragment(CashRewardFormFragment fragment) {
      injectCashRewardFormFragmentMembers(fragment);
    }

    @Override
    public void injectCongratsFragment(CongratsFragment fragment) {
      injectCongratsFragmentMembers(fragment);
    }

    @Override
    public void injectHomeFragment(HomeFragment fragment) {
      injectHomeFragmentMembers(fragment);
    }

    @Override
    public void injectVerifyCodeRegistrationFragment(VerifyCodeRegistrationFragment fragment) {
      injectVerifyCodeRegistrationFragmentMembers(fragment);
    }

    @Override
    public void injectEntityPageFragment(EntityPageFragment fragment) {
      injectEntityPageFragmentMembers(fragment);
    }

    @Override
    public void injectHistoryFragment(HistoryFragment fragment) {
    }

    @Override
    public void injectRewardsFragment(RewardsFragment fragment) {
    }

    @Override
    public void injectBatteryOptimizationFragment(BatteryOptimizationFragment fragment) {
      injectBatteryOptimizationFragmentMembers(fragment);
    }

    @Override
    public void injectOpinionDetailsFragment(OpinionDetailsFragment fragment) {
      injectOpinionDetailsFragmentMembers(fragment);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the enclosing activity's view-model factory source, so a fragment and its
      // activity resolve view models through the same factory.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectYouAndDalnoLixFragment(YouAndDalnoLixFragment fragment) {
    }

    @Override
    public void injectInputFragment(InputFragment fragment) {
      injectInputFragmentMembers(fragment);
    }

    @Override
    public void injectPaypalRewardFormFragment(PaypalRewardFormFragment fragment) {
      injectPaypalRewardFormFragmentMembers(fragment);
    }

    @Override
    public void injectAccessibilityFragment(AccessibilityFragment fragment) {
      injectAccessibilityFragmentMembers(fragment);
    }

    @Override
    public void injectSearchFragment(SearchFragment fragment) {
      injectSearchFragmentMembers(fragment);
    }

    @Override
    public void injectWelcomeFragment(WelcomeFragment fragment) {
      injectWelcomeFragmentMembers(fragment);
    }

    @Override
    public void injectPlaceholderFragment(PlaceholderFragment fragment) {
    }

    @Override
    public void injectEnterEmailLoginFragment(EnterEmailLoginFragment fragment) {
      injectEnterEmailLoginFragmentMembers(fragment);
    }

    @Override
    public void injectWebsiteFragment(WebsiteFragment fragment) {
    }

    @Override
    public void injectAutoStartFragment(AutoStartFragment fragment) {
      injectAutoStartFragmentMembers(fragment);
    }

    @Override
    public void injectAccountFragment(AccountFragment fragment) {
      injectAccountFragmentMembers(fragment);
    }

    @Override
    public void injectCertificateFragment(CertificateFragment fragment) {
      injectCertificateFragmentMembers(fragment);
    }

    @Override
    public void injectFlashSurveyFragment(FlashSurveyFragment fragment) {
      injectFlashSurveyFragmentMembers(fragment);
    }

    @Override
    public void injectManageFragment(ManageFragment fragment) {
      injectManageFragmentMembers(fragment);
    }

    @Override
    public void injectRatingsProfileFragment(RatingsProfileFragment fragment) {
      injectRatingsProfileFragmentMembers(fragment);
    }

    @Override
    public void injectStandardRewardFormFragment(StandardRewardFormFragment fragment) {
      injectStandardRewardFormFragmentMembers(fragment);
    }

    @Override
    public void injectDeactivateFragment(DeactivateFragment fragment) {
      injectDeactivateFragmentMembers(fragment);
    }

    @Override
    public void injectOutroFragment(OutroFragment fragment) {
      injectOutroFragmentMembers(fragment);
    }

    @Override
    public void injectTutorialFragment(TutorialFragment fragment) {
      injectTutorialFragmentMembers(fragment);
    }

    @Override
    public void injectEnterEmailRegistrationFragment(EnterEmailRegistrationFragment fragment) {
      injectEnterEmailRegistrationFragmentMembers(fragment);
    }

    @Override
    public void injectSuspectFragment(SuspectFragment fragment) {
    }

    @Override
    public void injectRunInBackgroundFragment(RunInBackgroundFragment fragment) {
      injectRunInBackgroundFragmentMembers(fragment);
    }

    @Override
    public void injectVerifyCodeLoginFragment(VerifyCodeLoginFragment fragment) {
      injectVerifyCodeLoginFragmentMembers(fragment);
    }

    @Override
    public void injectIntroFragment(IntroFragment fragment) {
      injectIntroFragmentMembers(fragment);
    }

    @Override
    public void injectDropdownSelectFragment(DropdownSelectFragment fragment) {
      injectDropdownSelectFragmentMembers(fragment);
    }
  }

  /**
   * Collects the two per-view-model inputs and creates a ViewModelImpl tied to the retained scope;
   * a new builder is needed for each view model, since the fields hold one handle and one
   * lifecycle.
   */
  private static final class ViewModelBuilder implements ViewModelComponentBuilder {
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponent activityRetainedCImpl;

    private ViewModelBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponent activityRetainedCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public Scrim build() {
      // Both checks throw IllegalStateException if the matching setter was never called, so a
      // caller must set savedStateHandle and viewModelLifecycle in either order before build.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // The returned component shares appComponent and activityRetainedCImpl with its siblings but
      // owns the given SavedStateHandle and lifecycle.
      return new ViewModelImpl(appComponent, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
      // checkNotNull rejects null with a NullPointerException at set time, so a null never reaches
      // build.
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public ViewModelBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }
  }

  /**
   * Builder for one fragment's component; it carries the three parent scopes from its creator and
   * needs only the fragment itself.
   */
  private static final class FragmentBuilder implements FragmentComponentBuilder {
    private Fragment fragment;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponent activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private FragmentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponent activityRetainedCImpl, ActivityComponentImpl activityCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentComponentBase build() {
      // Fails with IllegalStateException when fragment(...) was not called first.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // A new FragmentComponentImpl is made per build call; calling build twice on one builder
      // yields two components for the same fragment.
      return new FragmentComponentImpl(appComponent, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentBuilder fragment(Fragment fragment) {
      // Null is rejected here, so build sees either a non-null fragment or the unset default.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * Builder for one activity's component under a given retained scope; the retained scope is fixed
   * by the constructor and only the activity is supplied later.
   */
  private static final class ActivityBuilder implements ActivityComponentBuilder {
    private Activity activity;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponent activityRetainedCImpl;

    private ActivityBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponent activityRetainedCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityBuilder activity(Activity activity) {
      // Null throws NullPointerException immediately; a later call replaces the earlier activity.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Throws IllegalStateException if activity(...) was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Every activity component built here shares the same retained component, which is how state
      // kept there survives activity recreation.
      return new ActivityComponentImpl(appComponent, activityRetainedCImpl, activity);
    }
  }

  /**
   * Entry builder for the retained scope, the first step of the chain; it takes only the app
   * component at construction and the SavedStateHandleHolder afterwards.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private SavedStateHandleHolder savedStateHandleHolder;

    private final AppComponentImpl appComponent;

    private ActivityRetainedCBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponentBase build() {
      // Requires savedStateHandleHolder to have been set, otherwise IllegalStateException is
      // thrown.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Each build call creates a separate retained component with its own cached lifecycle; the
      // caller decides how long it is kept.
      return new ActivityRetainedComponent(appComponent, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      // Rejects null with NullPointerException and returns this builder so the call can be chained
      // directly into build.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }
  }
}
