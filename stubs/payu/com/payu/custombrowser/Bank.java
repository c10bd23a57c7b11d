// Stand-in for the PayU custom browser (see README): the bank page a browser session shows.
package com.payu.custombrowser;

public class Bank {
}
