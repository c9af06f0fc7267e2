/*
 * Consumer that, for each value, calls an outside static helper with it and then sets the target
 * holder's callback to null.
 */
package app.records;

import java.util.function.Consumer;

public final class MediaSessionConsumer implements Consumer {
   public final MediaSessionHolder target;

   public MediaSessionConsumer(MediaSessionHolder target) {
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      MediaSessionHolder holder = this.target;
      android.support.v4.media.session.b_2.a(value);
      MediaSessionHolder.updateCallback(holder, null);
   }
}
