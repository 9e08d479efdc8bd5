/*
 * Response type whose payload is a plain String, bound through AbstractResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

public class StringReponse extends AbstractResponse<String> {
}
