/*
 * A won amount held as a BigDecimal and built only through wons or subclasses, since the
 * constructor is protected.
 */
package com.zenrevan.component.value;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 금액(원). toString()은 숫자만 돌려준다. 예: Money.wons(1500) → "1500".
 */
public class Money implements Serializable {

	private static final long serialVersionUID = 3164208830375192817L;
	protected BigDecimal amount;

	protected Money(BigDecimal amount) {
		this.amount = amount;
	}

	public static Money wons(long amount) {
		// BigDecimal.valueOf(long) has scale 0, so toString shows no decimal point.
		return new Money(BigDecimal.valueOf(amount));
	}

	public BigDecimal amount() {
		return amount;
	}

	public String toString() {
		return amount.toString();
	}
}
