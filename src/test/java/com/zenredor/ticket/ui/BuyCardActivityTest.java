/*
 * Checks the membership card page as it opens for two ranks: the tips it shows, the card-picking
 * dialog, the agreement tick that gates buying, the link to the agreement web page, and the back
 * button. The rank extra decides which card starts selected and which card is refused. Dialogs and
 * toasts are read back through Robolectric's shadows, which keep the latest one shown.
 */
package com.zenredor.ticket.ui;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.zenredor.ticket.App;
import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.BuyCardActivity;
import com.zenredor.ticket.ui.activity.WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The card page as the VIP tab opens it (with the user's rank). */
@RunWith(RobolectricTestRunner.class)
public class BuyCardActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    /**
     * Builds the page through its full start-up, with the rank passed as a string extra.
     */
    private static BuyCardActivity open(String rank) {
        return Robolectric.buildActivity(BuyCardActivity.class,
                new Intent(App.getInstance(), BuyCardActivity.class).putExtra("rank", rank)).setup().get();
    }

    @Test
    public void tipsCardsAgreementTickAndAgreementPage() {
        BuyCardActivity activity = open("3");
        // For rank "3" the second tip must contain 45%; only containment is checked, not the whole
        // text.
        assertTrue(TestSupport.text(activity, R.id.tv_tip2).contains("45%"));
        assertEquals("全平台推广自品牌", TestSupport.text(activity, R.id.tv_tip8));

        TestSupport.click(activity.findViewById(R.id.iv_buy));
        Dialog cards = ShadowDialog.getLatestDialog();
        assertTrue(cards.isShowing());
        // The first card starts selected, marked by its visible v1 indicator.
        assertEquals(View.VISIBLE, cards.findViewById(R.id.v1).getVisibility());
        TestSupport.click(cards.findViewById(R.id.tv2));
        assertEquals(View.VISIBLE, cards.findViewById(R.id.v2).getVisibility());
        // Picking the second card moves the mark: v2 shows and v1 becomes invisible rather than
        // gone.
        assertEquals(View.INVISIBLE, cards.findViewById(R.id.v1).getVisibility());

        // The agreement starts ticked, so this first tap clears it; buying is then refused with a
        // toast and the dialog stays open.
        TestSupport.click(cards.findViewById(R.id.ll_xieyi));
        TestSupport.click(cards.findViewById(R.id.iv_buy));
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        assertTrue(cards.isShowing());
        // Ticking the box again lets the purchase through, which closes the dialog.
        TestSupport.click(cards.findViewById(R.id.ll_xieyi));
        TestSupport.click(cards.findViewById(R.id.iv_buy));
        assertFalse(cards.isShowing());

        TestSupport.click(activity.findViewById(R.id.iv_buy));
        // Read from the dialog captured earlier, so this relies on the page showing that same
        // dialog again.
        TextView agreement = cards.findViewById(R.id.tv_xieyi);
        Spanned text = (Spanned) agreement.getText();
        // The first clickable span in the agreement text is the link; calling its onClick directly
        // avoids hit-testing the text layout.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/purchaseAgreement.html"));
        // Building the web page from this intent checks that it starts without failing.
        Robolectric.buildActivity(WebActivity.class, page).setup();

        TestSupport.click(activity.findViewById(R.id.tv_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void directorCannotPickTheDirectorCard() {
        BuyCardActivity activity = open("4");
        TestSupport.click(activity.findViewById(R.id.iv_buy));
        Dialog cards = ShadowDialog.getLatestDialog();
        // Rank "4" starts with the second card selected.
        assertEquals(View.VISIBLE, cards.findViewById(R.id.v2).getVisibility());
        TestSupport.click(cards.findViewById(R.id.tv1));
        // Tapping the first card is refused with a toast, and its mark stays hidden.
        assertEquals("您目前已成为总监", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, cards.findViewById(R.id.v1).getVisibility());
    }
}
