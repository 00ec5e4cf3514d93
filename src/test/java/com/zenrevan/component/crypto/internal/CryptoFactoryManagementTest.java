/*
 * Uses the library-test registry's ICryptoFactoryManagement, which picks the algorithm by name.
 * Here "des" round-trips, "md5" gives a fixed Base64 digest, and an unknown name throws
 * SystemException carrying an error code. The second test drives CryptoManagement directly through
 * a key file path.
 */
package com.zenrevan.component.crypto.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.crypto.ICryptoFactoryManagement;
import com.zenrevan.test.ComponentTestCase;

import java.io.File;

/**
 * 암호화 컴포넌트: DES 왕복, 사인온이 쓰는 md5 형식, 키 파일 생성.
 */
public class CryptoFactoryManagementTest extends ComponentTestCase {

	public CryptoFactoryManagementTest() {
		super("config/component/library-test.xml");
	}

	public void testTextIsEncodedAndDecodedBack() {
		ICryptoFactoryManagement cm = (ICryptoFactoryManagement) getComponent(ICryptoFactoryManagement.class);
		String encoded = cm.encode("des", "비밀번호 secret");
		assertFalse(encoded.equals("비밀번호 secret"));
		assertEquals("비밀번호 secret", cm.decode("des", encoded));
		// 사인온은 md5로 만든 Base64 다이제스트를 저장된 비밀번호와 비교한다.
		assertEquals("Xr3iwEcK8GOQv6kT6hwscZ==", cm.encode("md5", "secret"));
		try {
			// "sha" is not a configured name, so the call fails with code SKCC_1039.
			cm.encode("sha", "secret");
			fail();
		} catch (SystemException e) {
			assertEquals("SKCC_1039", e.getMessage());
		}
	}

	public void testKeyFileIsMadeWhereMissingAndReadBack() throws Exception {
		File keyFile = new File("target/crypto-test/made/SecreteKey.ser");
		// The file is deleted first, so the first init must create it. The second instance then
		// reads that same key, which is why it can decode the first instance's output.
		keyFile.delete();
		CryptoManagement first = new CryptoManagement();
		first.setKeyFile(keyFile.getPath());
		first.init();
		assertTrue(keyFile.exists());
		CryptoManagement second = new CryptoManagement();
		second.setKeyFile(keyFile.getPath());
		second.init();
		assertEquals("text", second.decode(first.encode("text")));
	}
}
