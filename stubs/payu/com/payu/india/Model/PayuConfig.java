// Stand-in for the PayU SDK (see README): the environment and the post body handed to the browser.
package com.payu.india.Model;

public class PayuConfig {
    private int environment;
    private String data;

    public int getEnvironment() { return environment; }
    public void setEnvironment(int environment) { this.environment = environment; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
