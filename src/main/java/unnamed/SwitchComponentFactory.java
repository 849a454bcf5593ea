/*
 * One ComponentFactory class serving two Firebase components, chosen by the type given at
 * construction; both branches use the same qualified key.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

public final class SwitchComponentFactory implements ComponentFactory {
   public final Qualified qualified;
   public final int type;

   public SwitchComponentFactory(Qualified qualified, int type) {
      this.type = type;
      this.qualified = qualified;
   }

   // Type 0 builds the heartbeat controller, any other type the Remote Config component.
   @Override
   public final Object create(ComponentContainer container) {
      int type = this.type;
      Qualified qualified = this.qualified;
      switch(type) {
         case 0:
            // The controller gets the container's Context, the FirebaseApp's 髍 result, container.籩
            // for unqualified HeartBeatConsumer, container.髍 for UserAgentPublisher, and the
            // object stored under qualified, which must be an Executor or the cast fails.
            return new DefaultHeartBeatController((Context)container.get(Context.class),
                  ((FirebaseApp)container.get(FirebaseApp.class)).髍(),
                  container.籩(Qualified.unqualified(HeartBeatConsumer.class)),
                  container.髍(UserAgentPublisher.class), (Executor)container.get(qualified));
         default:
            // Every type other than 0, including negative values, goes to
            // RemoteConfigRegistrar.case_ with the same key and container.
            return RemoteConfigRegistrar.case_(qualified, container);
      }
   }
}
