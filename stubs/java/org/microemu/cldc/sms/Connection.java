/*
 * Stand-in for the SMS network, which can't be had here. MicroEmulator's Connector loads
 * org.microemu.cldc.<scheme>.Connection for a scheme, and the one in microemu-jsr-120 opens
 * nothing; this one, ahead of it on the class path, keeps the address of an "sms://" URL and
 * delivers a text message by writing its address and payload to standard output.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {

    private String address;

    public javax.microedition.io.Connection open(String name) throws IOException {
        address = name;
        return this;
    }

    public Message newMessage(String type) {
        return newMessage(type, address);
    }

    public Message newMessage(String type, String address) {
        return TEXT_MESSAGE.equals(type) ? new Text(address) : null;
    }

    public int numberOfSegments(Message msg) {
        return 0;
    }

    public Message receive() throws IOException {
        return null;
    }

    public void send(Message msg) throws IOException {
        System.out.println("SMS to " + msg.getAddress() + ":\n" + ((TextMessage) msg).getPayloadText());
    }

    public void setMessageListener(MessageListener listener) {
    }

    public void close() {
    }

    private static class Text implements TextMessage {
        private String address;
        private String payload;

        Text(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Date getTimestamp() {
            return null;
        }

        public String getPayloadText() {
            return payload;
        }

        public void setPayloadText(String text) {
            payload = text;
        }
    }
}
