package com.dalnolix.stub.backend;

/**
 * Every area's endpoints, installed into each new {@link StubBackend}. An area writes its own
 * class in this package (implementing {@link StubBackend.Area}) and adds one line here.
 */
final class Areas {
    private Areas() {
    }

    static void installAll(StubBackend backend) {
        new SessionArea().install(backend);
        new StartArea().install(backend);
        new OnboardingArea().install(backend);
        new RewardsArea().install(backend);
        new NotificationsArea().install(backend);
        new PassiveTrackingArea().install(backend);
        new FlashArea().install(backend);
        new SurveysArea().install(backend);
        new FeedArea().install(backend);
        new SearchArea().install(backend);
        new OpinionsArea().install(backend);
        new AccountArea().install(backend);
        new ConnectionsArea().install(backend);
        new HomeTasksArea().install(backend);
        new HomeArea().install(backend);
    }
}
