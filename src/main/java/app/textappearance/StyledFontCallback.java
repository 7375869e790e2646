/*
 * Receives the outcome of the font request made in TextAppearance.requestFont, records it on the
 * TextAppearance and forwards it to the caller's callback.
 */
package app.textappearance;

import android.graphics.Typeface;

import callback.FontResultCallback;

public final class StyledFontCallback extends E.b_2 {
   public final FontResultCallback callback;
   public final TextAppearance appearance;

   public StyledFontCallback(TextAppearance appearance, FontResultCallback callback) {
      this.appearance = appearance;
      this.callback = callback;
   }

   @Override
   public final void i(int reason) {
      // The font is marked loaded even on failure, so later fetchTypeface calls return the stored
      // typeface instead of loading again.
      this.appearance.fontLoaded = true;
      this.callback.onFontRetrievalFailed(reason);
   }

   @Override
   public final void j(Typeface typeface) {
      TextAppearance appearance = this.appearance;
      // The received typeface is restyled with textStyle before it is stored and forwarded with
      // immediate false.
      appearance.typeface = Typeface.create(typeface, appearance.textStyle);
      this.appearance.fontLoaded = true;
      this.callback.onFontRetrieved(this.appearance.typeface, false);
   }
}
