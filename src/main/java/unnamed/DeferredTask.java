/*
 * A Runnable that applies one of three follow-up steps to the RewardedAdLoader reached through
 * rewardedCallbackWeak, chosen by kind. Kind 0 ends a load, notifies the fragment and may start
 * another load. Kind 1 only notifies the fragment. Any other kind marks the loader as loading.
 */
package unnamed;

public final class DeferredTask implements Runnable {

  public final int kind;
  public final RewardedCallbackWeak rewardedCallbackWeak;

  public DeferredTask(RewardedCallbackWeak callbackWeak, int kind) {
    this.kind = kind;
    this.rewardedCallbackWeak = callbackWeak;
  }

  @Override
  public final void run() {
    AdFragmentBase adFragmentBase;
    switch (this.kind) {
      case 0:
        RewardedAdLoader rewardedAdLoader = rewardedCallbackWeak.callback;
        rewardedAdLoader.loading = false;
        boolean cached = rewardedAdLoader.ready;
        AdFragmentBase adFragmentBase2 = rewardedAdLoader.callback;
        if (adFragmentBase2 != null) {
          if (!cached) adFragmentBase2.onStart2();
          else adFragmentBase2.onRefresh();
        }
        // A new load needs the ready flag to match its permission: a ready loader needs canLoad
        // and one that is not ready needs canShow. Without an ad unit id nothing is loaded.
        if ((cached && rewardedAdLoader.canLoad) || (!cached && rewardedAdLoader.canShow)) {
          String unitId = rewardedAdLoader.adUnitId;
          if (unitId != null) {
            ActivityProvider.getCurrentActivity();
            RewardedAdLoader.loadAd(rewardedAdLoader, unitId);
          }
        }
        break;
      case 1:
        adFragmentBase = rewardedCallbackWeak.callback.callback;
        if (adFragmentBase != null) {
          adFragmentBase.onStart2();
        }
        break;
      default:
        rewardedCallbackWeak.callback.loading = true;
        break;
    }
  }
}
