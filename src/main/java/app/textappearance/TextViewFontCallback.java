/*
 * Forwards a font result to the target held in holder.c unless cancelled. On failure it passes the
 * typeface given at construction instead.
 */
package app.textappearance;

import android.graphics.Typeface;

import callback.FontResultCallback;

public final class TextViewFontCallback extends FontResultCallback {
   public final A.b_2 holder;
   public final Typeface typeface;
   /**
    * Once this is set, later results are ignored.
    */
   public boolean cancelled;

   public TextViewFontCallback(final A.b_2 holder, final Typeface typeface) {
      this.typeface = typeface;
      this.holder = holder;
   }

   // Falls back to the typeface given at construction.
   @Override
   public final void onFontRetrievalFailed(final int reason) {
      if (!this.cancelled) {
         Y0.b_2 target = (Y0.b_2)this.holder.c;
         if(target.j(this.typeface)) {
            target.h(false);
         }
      }
   }

   @Override
   public final void onFontRetrieved(final Typeface typeface, final boolean immediate) {
      if (!this.cancelled) {
         Y0.b_2 target = (Y0.b_2)this.holder.c;
         // h(false) is called only when j returns true for the typeface.
         if(target.j(typeface)) {
            target.h(false);
         }
      }
   }
}
