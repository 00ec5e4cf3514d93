package com.zenrevan.component.key.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.key.IKeyManagement;
import com.zenrevan.component.util.StringUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Application 키 값 관리 컴포넌트. UUID 36진 숫자 사용하는 키 값을 가져온다.
 * 
 */
public class Uuid36DigitKeyManagement implements IKeyManagement {
	Random seeder = new SecureRandom();
	/**
	 * The default key is 27 characters: 2 context, 8 time, 5 vmid, 6 random and 6 ip, each in base
	 * 36.
	 */
	private String format = "${context|2|R}${time|8|L}${vmid|5|L}${random|6|L}${ip|6|L}";
	private Map formatString = new HashMap();
	private Map formatLength = new HashMap();
	private Map rightTrimFlags = new HashMap();
	
	/**
	 * format 문자열을 분석하여 항목별 형식 정보를 구한다.
	 */
	public void init() {
		String units[] = format.split("\\$\\{");
		for(int i=0; i < units.length; i++) {
			String unit = units[i];
			if(unit.length() > 0) {
				unit = unit.substring(0, unit.indexOf('}'));
				String[] keyValue = unit.split("\\|");
				
				formatString.put(keyValue[0], "${" + unit + "}");
				if(keyValue.length > 1)
					formatLength.put(keyValue[0], new Integer(Integer.parseInt(keyValue[1])));
				// Only R keeps the leading characters when trimming. Any other flag keeps the
				// trailing ones.
				if(keyValue.length > 2)
					rightTrimFlags.put(keyValue[0], new Boolean(keyValue[2].equals("R")));
			}
		}
		
		// ip와 vmid 값은 미리 format에 적용해 놓는다.
		if (formatString.containsKey("ip")) {
			String ip = getInetAddress();
			format = format(format, "ip", ip, 6, false);
		}
		if (formatString.containsKey("vmid")) {
			String vmid = to36Digit(System.identityHashCode(this));
			format = format(format, "vmid", vmid, 5, false);
		}
	}

	/**
	 * 키 값의 규칙 설정
	 * 
	 * @param format 키 값의 형식(${}로 변수 대체). <br/>
	 *        예) ${ip|6|L}${time|8|L}${vmid|5|L}${random|6|L}${context|2|R} <br/>
	 *        context : 컨텍스트 값, time : App 현재 시간 값, vmid : App VM ID 값, random : 임의의 값(seeder 이용), ip : IP
	 *        address
	 */
	public void setFormat(String format) {
		this.format = format;
	}

	/**
	 * 지정된 컨텍스트를 이용하여 키 값을 얻는다.
	 * 
	 * @param context 컨텍스트
	 * @return 키 값
	 */
	public String getKey(String context) {
		String result = format;

		if(formatString.containsKey("random")) {
			String random = to36Digit(Math.abs(seeder.nextInt()));
			result = format(result, "random", random, 6, false);
		}

		if(formatString.containsKey("time")) {
			String time = to36Digit(System.currentTimeMillis());
			// With L, the rightmost and fastest-changing digits of the millisecond time are kept
			// when it runs longer than the length.
			result = format(result, "time", time, 9, false);
		}

		// This is replaced last, so context text is never itself scanned for other tokens. It is
		// uppercased, so test and TEST give the same prefix. A null context fails in setLength.
		if(formatString.containsKey("context"))
			result = format(result, "context", context, 5, true);

		return result;
	}

	private String format(String result, String name, String value, int defaultLength, boolean trimRight) {
		String key = (String)formatString.get(name);
		Integer length = (Integer)formatLength.get(name);
		Boolean rightTrimFlag = (Boolean)rightTrimFlags.get(name);
		
		value = setLength(value, length == null? defaultLength : length.intValue(), rightTrimFlag == null? trimRight : rightTrimFlag.booleanValue());
		return StringUtils.replaceAll(result, key, value.toUpperCase());
	}

	private String getInetAddress() {
		try {
			InetAddress inet = InetAddress.getLocalHost();
			
			byte[] bytes = inet.getAddress();
			int inetAdd = getInt(bytes);
			return to36Digit(Math.abs(inetAdd));
		} catch (UnknownHostException e) {
			throw new SystemException(e);
		}
	}

	private static int getInt(byte[] bytes) {
		int result = 0;
		for (int i = 3, j = 0; i >= 0; i--, j++) {
			int octet = bytes[j] & 0xff;
			result += octet << (i * 8);
		}
		return result;
	}
	
	public static String to36Digit(long number) {
		long value = number;
		StringBuffer buffer = new StringBuffer(32);
		long mod = value % 36;
		buffer.append(Character.forDigit((int)mod, 36));
		// The value == number test forces a second digit, so 5 becomes 05 (and 0 00) while 100
		// becomes 2s.
		while ((value / 36 > 0) || (value == number && buffer.length() == 1)) {
			value = value / 36;
			mod = value % 36;
			buffer.insert(0, Character.forDigit((int)mod, 36));
		}
		return buffer.toString();
	}

	private String setLength(String value, int length, boolean trimRight) {
		int gap = length - value.length();
		if(gap <= 0) {
			// ABCDEFG at length 5 gives ABCDE when trimming right and CDEFG otherwise. Shorter
			// values are left-padded with zeros, so A at length 2 gives 0A.
			return trimRight? value.substring(0, length) : value.substring(-1 * gap, value.length());
		}
		
		StringBuffer buffer = new StringBuffer(length);
		for(int i=0; i < gap; i++) {
			buffer.append('0');
		}
		buffer.append(value);
		return buffer.toString();
	}
}
