/*
 * Groups the minimal view and presenter contracts: a view toggles its loading state, and a
 * presenter is told when it is destroyed.
 */
package com.gk.xgsport.base;

public interface IBasePresenter {

    public interface BaseV{
        void showloading(boolean isloading);

    }

    public interface BaseP{
        void onDestroy();
    }

}
