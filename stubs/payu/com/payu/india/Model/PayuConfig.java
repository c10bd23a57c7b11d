// Stand-in for the PayU SDK (see README): the post body handed to the browser.
package com.payu.india.Model;

public class PayuConfig {
    private String data;

    /** The stand-in opens no page, so the environment it would open in changes nothing. */
    public void setEnvironment(int environment) { }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
