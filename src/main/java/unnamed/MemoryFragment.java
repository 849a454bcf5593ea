/*
 * Fragment that shows device memory in a CircleView and a text label. The constructor sets up a
 * lazily built CircleWidgetConfig and view delegates. onViewCreated configures that config and
 * hands the same object to the CircleView and its renderer, so later updates to it change what is
 * drawn. onResume launches a coroutine whose job onPause cancels. updateMemory reads memory
 * figures, pushes them into the config, fills the label and redraws.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.lorsaza.gphone.app2sd.dash.CircleView;

import java.util.Arrays;
import java.util.Locale;

import kotlinx.coroutines.Job;

public final class MemoryFragment extends BaseFragment implements View.OnClickListener {
   /**
    * Property metadata used by resolveView; indices 0, 1 and 2 are the progress bar, the memory
    * circle and the available-size text, in that order.
    */
   public static final SharedMarker2[] $$delegatedProperties = new SharedMarker2[]{new ReceiverlessProperty(MemoryFragment.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;"), new ReceiverlessProperty(MemoryFragment.class, "m_vMemory", "getM_vMemory()Lcom/lorsaza/gphone/app2sd/dash/CircleView;"), new ReceiverlessProperty(MemoryFragment.class, "m_tvAvailSizeDesc", "getM_tvAvailSizeDesc()Landroid/widget/TextView;")};
   public static final ApiLevelHelper SIZE_DP = new ApiLevelHelper(28);
   public static final String TAG = MemoryFragment.class.getName();
   /**
    * Null until the first onResume; replaced on each resume and cancelled in onPause.
    */
   public Job job;
   /**
    * One config instance shared by onViewCreated, updateMemory and the CircleView, built on first
    * getValue.
    */
   public final SynchronizedLazy model$delegate;
   /**
    * Reused on every update; readMemInfo refills it and reports whether reading succeeded.
    */
   public final MemInfoReader memoryInfo = new MemInfoReader();
   public final ViewLifecycleHolder progressBar$delegate;
   public final ViewLifecycleHolder memoryView$delegate;
   public final ViewLifecycleHolder availText$delegate;

   public MemoryFragment() {
      super();
      DispatchingSupplier supplier = new DispatchingSupplier(22, this);
      this.model$delegate = new SynchronizedLazy(supplier);
      this.progressBar$delegate = ViewBinder.bind(this, 2131297653);
      this.memoryView$delegate = ViewBinder.bind(this, 2131297430);
      this.availText$delegate = ViewBinder.bind(this, 2131296414);
   }

   // Shows total and available memory, or hides the view when it cannot be read.
   public final void updateMemory() {
      View root = this.getView();
      if(root == null) {
         return;
      }
      Context context = this.requireContext();
      MemInfoReader memInfo = this.memoryInfo;
      if(!memInfo.readMemInfo(context)) {
         root.setVisibility(8);
         return;
      }
      root.setVisibility(0);
      Object[] args = new Object[2];
      // memValues[0] is scaled by 1024 while availMem is used as is; for example memValues[0] of
      // 4000000 gives 4096000000 bytes.
      long totalBytes = memInfo.memValues[0] * 1024L;
      long availBytes = memInfo.availMem;
      ((CircleWidgetConfig)this.model$delegate.getValue()).setSpace(this.requireContext(), totalBytes, availBytes, 0L, totalBytes - availBytes);
      TextView availText = (TextView)this.availText$delegate.resolveView(this, $$delegatedProperties[2]);
      Locale locale = LocaleManager2.getAppLocale();
      args[0] = MiscAppUtils.formatFileSize(availBytes, 2, false);
      // Float share of available memory; 1024000000 of 4096000000 gives 25.0.
      args[1] = (float)availBytes / totalBytes * 100.0F;
      // The app locale decides the decimal separator; the text is the formatted size followed by
      // the percentage to one decimal place, such as "(25.0%)".
      availText.setText(String.format(locale, "%s (%.1f%%)", Arrays.copyOf(args, 2)));
      ((CircleView)this.memoryView$delegate.resolveView(this, $$delegatedProperties[1])).invalidate();
   }

   @Override
   public final void onClick(View view) {
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Runs the update coroutine on the main dispatcher. Its job is kept so onPause can cancel it.
      this.job = CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), AppDispatchers.mainImmediateContext, 0, new AppTaskCoroutine(this, null, 19), 2);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Context context = this.requireContext();
      SynchronizedLazy model = this.model$delegate;
      CircleWidgetConfig config = (CircleWidgetConfig)model.getValue();
      // The config is set up before it is given to the view, so the first draw already uses these
      // values.
      config.innerStrokeWidth = 99;
      config.storageType = 0;
      config.innerText = context.getString(2131886966);
      CircleView memoryView = (CircleView)this.memoryView$delegate.resolveView(this, $$delegatedProperties[1]);
      // The view holds the same object as the lazy delegate rather than a copy, so setSpace calls
      // in updateMemory reach it.
      CircleWidgetConfig data = memoryView.data = (CircleWidgetConfig)model.getValue();
      memoryView.getContext();
      memoryView.renderer = new CircleProgressRenderer(data);
      ((ProgressBar)this.progressBar$delegate.resolveView(this, $$delegatedProperties[0])).setVisibility(8);
   }

   @Override
   public final void onPause() {
      // The job is null if the fragment was never resumed; it is cancelled before the superclass
      // pause runs.
      Job job = this.job;
      if(job != null) {
         job.cancel(null);
      }

      super.onPause();
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager attaches the returned view itself.
      return inflater.inflate(2131493265, container, false);
   }
}
