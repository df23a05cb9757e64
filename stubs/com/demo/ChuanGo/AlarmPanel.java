// Stand-in for the GSM alarm panel, a device: given the panel's number and its reply text, it
// delivers the reply as the phone would, as SMS-DELIVER PDUs broadcast under "pdus" with
// android.provider.Telephony.SMS_RECEIVED.
package com.demo.ChuanGo;

import android.content.Context;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmPanel {

	/**
	 * UCS-2 text is two octets a character and one PDU holds 140, so a longer reply goes out as
	 * several PDUs in one broadcast.
	 */
	private static final int CHARS_PER_PDU = 70;

	public static void reply(Context context, String number, String text) {
		List<byte[]> pdus = new ArrayList<byte[]>();
		for (int start = 0; start == 0 || start < text.length(); start += CHARS_PER_PDU) {
			pdus.add(deliverPdu(number, text.substring(start, Math.min(text.length(), start + CHARS_PER_PDU))));
		}
		Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
		intent.putExtra("pdus", pdus.toArray(new Object[0]));
		intent.putExtra("format", "3gpp");
		context.sendBroadcast(intent);
	}

	/**
	 * A GSM 03.40 SMS-DELIVER PDU: no SMSC, the sender, protocol 0, UCS-2 coding, the time stamp
	 * and the text.
	 */
	static byte[] deliverPdu(String number, String text) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0x00); // no SMSC address
		pdu.write(0x04); // SMS-DELIVER, no more messages to send
		boolean international = number.startsWith("+");
		String digits = international ? number.substring(1) : number;
		pdu.write(digits.length());
		pdu.write(international ? 0x91 : 0x81);
		writeSemiOctets(pdu, digits);
		pdu.write(0x00); // protocol identifier
		pdu.write(0x08); // data coding: UCS-2
		Calendar now = Calendar.getInstance();
		// The last time-stamp octet, the time zone, is always 00 here, whereas a service centre
		// writes its own zone offset.
		writeSemiOctets(pdu, String.format("%02d%02d%02d%02d%02d%02d00", now.get(Calendar.YEAR) % 100,
				now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
				now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)));
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		pdu.write(body.length);
		pdu.write(body, 0, body.length);
		return pdu.toByteArray();
	}

	/**
	 * Digits two an octet, low nibble first, an odd count padded with F.
	 */
	private static void writeSemiOctets(ByteArrayOutputStream out, String digits) {
		for (int i = 0; i < digits.length(); i += 2) {
			int low = digits.charAt(i) - '0';
			int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0x0F;
			out.write((high << 4) | low);
		}
	}
}
