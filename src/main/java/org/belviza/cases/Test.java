package org.belviza.cases;

public class Test {

	/**
	 * Manual entry point that logs in with fixed credentials and prints the login reply.
	 */
	public static void main(String[] args) {
		InterfaceFunction interfun = new InterfaceFunction();
		String response = interfun.login2("13800000000", "PASSWORD_PLACEHOLDER");
		System.out.println(response);
	}

}
