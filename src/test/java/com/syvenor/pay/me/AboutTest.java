/*
 * Checks that the about screen shows the version, the texts from the server and the service phone,
 * joined in view order.
 */
package com.syvenor.pay.me;

import android.view.View;
import android.widget.TextView;

import com.syvenor.pay.AppTest;
import com.syvenor.pay.R;
import com.syvenor.pay.ui.me.AcAboutUs;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AboutTest extends AppTest {
    @Test
    public void aboutShowsVersionAndServerTexts() throws Exception {
        AcAboutUs about = start(AcAboutUs.class);
        TextView tel = about.findViewById(R.id.tel);
        // The phone text is filled only when the server answers, so its arrival marks that all
        // texts are loaded; texts joins every text under the card with "|".
        waitUntil(() -> tel.getText().length() > 0);
        assertEquals("V 1.0.0|本应用为会员提供到店扫码支付与折扣服务。|支付后按商家折扣返还红包，可在下次消费时使用。|"
                + "推广码可邀请好友注册，好友消费后您可获得分成。|分成收入可提现到支付宝或微信。|客服电话：|400-800-1234|",
                texts((View) tel.getParent().getParent()));
    }
}
