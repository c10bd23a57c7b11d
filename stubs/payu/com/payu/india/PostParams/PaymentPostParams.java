// Stand-in for the PayU SDK (see README): builds and checks the form body that the payment page is posted.
package com.payu.india.PostParams;

import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PostData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PaymentPostParams {
    public static final int MISSING_PARAM = 5001;
    public static final int INVALID_PG = 5002;

    private final PaymentParams params;
    private final String pg;

    public PaymentPostParams(PaymentParams params, String pg) {
        this.params = params;
        this.pg = pg;
    }

    /**
     * Code 0 with the "&"-joined, URL-encoded body for pg CC or NB; otherwise an error code with a
     * message naming the unknown pg or the first missing field.
     */
    public PostData getPaymentPostParams() {
        // Only CC and NB get past this check. The PayU SDK's class also builds bodies for other
        // payment modes, such as EMI and UPI, but this stub answers those with INVALID_PG.
        if (!"CC".equals(pg) && !"NB".equals(pg)) {
            return new PostData(INVALID_PG, "Invalid pg: " + pg);
        }
        List<String[]> required = new ArrayList<>(Arrays.asList(new String[][]{
                {"key", params.getKey()}, {"txnid", params.getTxnId()}, {"amount", params.getAmount()},
                {"productinfo", params.getProductInfo()}, {"firstname", params.getFirstName()},
                {"email", params.getEmail()}, {"surl", params.getSurl()}, {"furl", params.getFurl()},
                {"hash", params.getHash()}, {"pg", pg}, {"bankcode", params.getBankCode()}}));
        if ("CC".equals(pg)) {
            required.addAll(Arrays.asList(new String[][]{
                    {"ccnum", params.getCardNumber()}, {"ccname", params.getNameOnCard()},
                    {"ccvv", params.getCvv()}, {"ccexpmon", params.getExpiryMonth()},
                    {"ccexpyr", params.getExpiryYear()}}));
        }
        String[][] optional = {
                {"lastname", params.getLastName()}, {"phone", params.getPhone()}, {"curl", params.getCodUrl()},
                {"udf1", params.getUdf1()}, {"udf2", params.getUdf2()}, {"udf3", params.getUdf3()},
                {"udf4", params.getUdf4()}, {"udf5", params.getUdf5()}};
        StringBuilder body = new StringBuilder();
        for (String[] field : required) {
            if (field[1] == null || field[1].trim().isEmpty()) {
                return new PostData(MISSING_PARAM, "Mandatory param " + field[0] + " is missing");
            }
            append(body, field);
        }
        for (String[] field : optional) {
            append(body, field);
        }
        return new PostData(0, body.toString());
    }

    private static void append(StringBuilder body, String[] field) {
        try {
            String value = field[1] == null ? "" : URLEncoder.encode(field[1].trim(), "UTF-8");
            body.append(body.length() == 0 ? "" : "&").append(field[0]).append('=').append(value);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
