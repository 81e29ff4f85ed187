/*
 * Gives a BaseActivity its presenter by writing the package-visible presenter field with a value
 * from a Provider, in the form of a Dagger MembersInjector. The constructor and create store the
 * provider. injectMembers and injectActivity both throw NullPointerException for a null activity
 * and otherwise assign provider.get(), so each call gets whatever instance the provider returns.
 */
package com.zenredor.commonlibrary;

import com.zenredor.commonlibrary.mvp.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityMembersInjector<T, P extends BasePresenter> implements MembersInjector<BaseActivity<T, P>> {
    private final Provider<P> provider;

    public BaseActivityMembersInjector(Provider<P> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static <T, P extends BasePresenter> MembersInjector<BaseActivity<T, P>> create(Provider<P> provider) {
        return new BaseActivityMembersInjector<>(provider);
    }

    @Override
    public void injectMembers(BaseActivity<T, P> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = provider.get();
        }
    }

    /**
     * Static form that takes the provider for each call instead of the stored one and assigns
     * straight to the field.
     */
    public static <T, P extends BasePresenter> void injectActivityWithProvider(BaseActivity<T, P> instance,
                                                                               Provider<P> provider) {
        instance.presenter = provider.get();
    }

    public void injectActivity(BaseActivity<T, P> activity) {
        if (activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            activity.presenter = provider.get();
        }
    }
}
