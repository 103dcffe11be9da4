/*
 * RSA helpers that work on Base64 text. Keys arrive as Base64 of their X.509 (public) or PKCS#8
 * (private) encodings, and ciphertexts and signatures are returned as Base64. Encryption and
 * decryption use the shared transformation string, and the chunked methods cut data into blocks
 * sized from keySize so that inputs longer than one RSA block can be handled. generateKeys,
 * getPublicKey and getPrivateKey carry a fresh key pair through a map under two fixed names.
 * Signing and verifying use MD5withRSA, and Base64 here is a class from this same package.
 */
package com.melredor.sdk.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RSAUtils {
	public static final String KEY_ALGORITHM = "RSA";
	public static final String SIGNATURE_ALGORITHM = "MD5withRSA";
	/**
	 * Cipher transformation name, stored Base64-encoded and decoded once when the class loads;
	 * every encrypt and decrypt method uses it.
	 */
	private static final String transformation = new String(Base64.decode("UlNBL0VDQi9QS0NTMVBhZGRpbmc="));
	/**
	 * 1024 bits means 128-byte blocks. generateKeys creates pairs of this size,
	 * rsaPrivateKeyDecrypt splits ciphertext into 128-byte blocks, and rsaPublicKeyEncrypt uses
	 * 117-byte plaintext chunks (128 minus 11). Keys passed in must match this size for the
	 * chunking to line up.
	 */
	private static int keySize = 1024;

	public static String decrypt(String data, String privateKey, String char_set) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey));
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PrivateKey priKey = keyFactory.generatePrivate(keySpec);
		Cipher cipher = Cipher.getInstance(transformation);
		cipher.init(Cipher.DECRYPT_MODE, priKey);
		InputStream ins = new ByteArrayInputStream(Base64.decode(data));
		ByteArrayOutputStream writer = new ByteArrayOutputStream();
		// Decrypts the input 128 bytes at a time, so the decoded data must be a sequence of
		// 128-byte blocks; 256 bytes, for example, decrypt as two blocks. A short final read is
		// copied into an array of exact length.
		byte[] buf = new byte[128];
		int bufl;
		while ((bufl = ins.read(buf)) != -1) {
			byte[] block = null;
			if (buf.length == bufl) {
				block = buf;
			} else {
				block = new byte[bufl];
				for (int i = 0; i < bufl; i++) {
					block[i] = buf[i];
				}
			}
			writer.write(cipher.doFinal(block));
		}
		return new String(writer.toByteArray(), char_set);
	}

	/**
	 * Encrypts the whole plaintext in one doFinal, so it must fit in a single RSA block. Any
	 * failure is printed and "" is returned.
	 */
	public static String encrypt(String data, String publicKey, String char_set) {
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			byte[] buffer = Base64.decode(publicKey);
			PublicKey publicK = keyFactory.generatePublic(new X509EncodedKeySpec(buffer));
			Cipher cipher = Cipher.getInstance(transformation);
			cipher.init(Cipher.ENCRYPT_MODE, publicK);
			byte[] result = cipher.doFinal(data.getBytes(char_set));
			return Base64.encode(result);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Returns a raw map holding the public and private keys under "RSAPublicKey" and
	 * "RSAPrivateKey", the names getPublicKey and getPrivateKey read back.
	 */
	public static Map generateKeys() throws NoSuchAlgorithmException {
		KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
		kpg.initialize(keySize);
		KeyPair keyPair = kpg.generateKeyPair();
		RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
		RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
		Map keys = new HashMap(2);
		keys.put("RSAPublicKey", publicKey);
		keys.put("RSAPrivateKey", privateKey);
		return keys;
	}

	public static String getPrivateKey(Map keys) {
		Key key = (Key) keys.get("RSAPrivateKey");
		// getEncoded gives PKCS#8 for the private key and X.509 for the public key, the same
		// formats that decrypt, sign, encrypt and verify parse.
		return Base64.encode(key.getEncoded());
	}

	public static String getPublicKey(Map keys) {
		Key key = (Key) keys.get("RSAPublicKey");
		return Base64.encode(key.getEncoded());
	}

	public static String rsaPrivateKeyDecrypt(RSAPrivateKey key, byte[] srcBytes) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance(transformation);
		cipher.init(Cipher.DECRYPT_MODE, key);
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		// splitArray pads the last block with zeros up to 128 bytes, so the ciphertext length
		// should be a multiple of 128. The result is decoded with the platform default charset.
		byte[][] blocks = splitArray(srcBytes, keySize / 8);
		int blockCount = blocks.length;
		for (int index = 0; index < blockCount; index++) {
			byte[] arr = blocks[index];
			bout.write(cipher.doFinal(arr));
		}
		byte[] decryptedBytes = bout.toByteArray();
		return new String(decryptedBytes);
	}

	public static String rsaPublicKeyEncrypt(String publicKey, String srcPlainText) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] publicBytes = Base64.decode(publicKey);
		X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicBytes);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PublicKey pubKey = keyFactory.generatePublic(x509KeySpec);
		Cipher cipher = Cipher.getInstance(transformation);
		cipher.init(Cipher.ENCRYPT_MODE, pubKey);
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		// Uses the platform default charset. For example, 300 bytes go in as chunks of 117, 117
		// and 66, giving three 128-byte ciphertext blocks, 384 bytes before Base64.
		byte[] srcBytes = srcPlainText.getBytes();
		int blockLen = keySize / 8 - 11;
		for (int offset = 0; offset < srcBytes.length; offset += blockLen) {
			bout.write(cipher.doFinal(srcBytes, offset, Math.min(blockLen, srcBytes.length - offset)));
		}
		return Base64.encode(bout.toByteArray());
	}

	/**
	 * Returns null on any failure, while verify returns false in the same situation.
	 */
	public static String sign(String content, String privateKey, String char_set) {
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			byte[] buffer = Base64.decode(privateKey);
			PrivateKey privateK = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(buffer));
			Signature signature = Signature.getInstance("MD5withRSA");
			signature.initSign(privateK);
			signature.update(content.getBytes(char_set));
			byte[] signed = signature.sign();
			return Base64.encode(signed);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * For 300 bytes and len 128 there are 3 groups, and the last array is 128 bytes long: 44
	 * copied bytes followed by zeros. Empty input gives no groups, and a len of 0 throws
	 * ArithmeticException.
	 */
	public static byte[][] splitArray(byte[] srcArray, int len) {
		int lenDivide = srcArray.length / len;
		int lenRemain = srcArray.length % len;
		int groups = lenDivide + (lenRemain != 0 ? 1 : 0);
		byte[][] arrays = new byte[groups][len];
		for (int i = 0; i < groups; i++) {
			byte[] arr = new byte[len];
			if (i == groups - 1 && lenRemain != 0) {
				System.arraycopy(srcArray, i * len, arr, 0, lenRemain);
			} else {
				System.arraycopy(srcArray, i * len, arr, 0, len);
			}
			arrays[i] = arr;
		}
		return arrays;
	}

	/**
	 * Groups the same way as splitArray, but the last piece keeps its shorter length: "abcdefg"
	 * with len 3 gives "abc", "def", "g".
	 */
	public static String[] splitString(String srcText, int len) {
		int lenDivide = srcText.length() / len;
		int lenRemain = srcText.length() % len;
		int groups = lenDivide + (lenRemain != 0 ? 1 : 0);
		String[] strings = new String[groups];
		for (int i = 0; i < groups; i++) {
			if (i == groups - 1 && lenRemain != 0) {
				strings[i] = srcText.substring(i * len, i * len + lenRemain);
			} else {
				strings[i] = srcText.substring(i * len, i * len + len);
			}
		}
		return strings;
	}

	/**
	 * Any failure, including a malformed key or signature, yields false.
	 */
	public static boolean verify(String content, String sign, String publicKey, String char_set) {
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			byte[] buffer = Base64.decode(publicKey);
			PublicKey publicK = keyFactory.generatePublic(new X509EncodedKeySpec(buffer));
			Signature signature = Signature.getInstance("MD5withRSA");
			signature.initVerify(publicK);
			signature.update(content.getBytes(char_set));
			return signature.verify(Base64.decode(sign));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
