/*
 * Builds a Request around an HttpServletRequest from Fakes.of, whose getParameterMap answers with
 * a map of String arrays, as a servlet request holds them. getDomain then fills a Domain bean, and
 * each property is checked in turn. The Codes loader supplies the one code that the status
 * parameter names by its id. The second test calls the typed array getters with no parameters at
 * all.
 */
package com.zenrevan.component.bean;

import com.zenrevan.base.ILoader;
import com.zenrevan.component.code.internal.Code;
import com.zenrevan.component.value.MfDate;
import com.zenrevan.component.value.Money;
import com.zenrevan.framework.core.internal.Request;
import com.zenrevan.test.ComponentTestCase;
import com.zenrevan.test.Fakes;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * A form's parameters (String[] each, as the servlet request holds them) to a domain object through
 * IRequest.getDomain and the converters of IBeanManagement: every shape of Bean, plus the value types.
 */
public class BeanPopulationTest extends ComponentTestCase {

	/** the codes of the test registry's ICodeManagement */
	public static class Codes implements ILoader {
		/**
		 * The single entry is keyed by the code id, and the Code is built from a row map holding
		 * ID and NAME columns.
		 */
		public Map loadMap() {
			Map row = new HashMap();
			row.put("ID", "C_MALE");
			row.put("NAME", "남자");
			return Collections.singletonMap("C_MALE", new Code(row));
		}

		public Collection loadCollection() {
			// The map is rebuilt on each call and its values are returned, so the collection holds
			// the same one code.
			return loadMap().values();
		}
	}

	/** Bean with the two value types it lacks */
	public static class Domain extends Bean {
		/**
		 * The fields have package visibility so that the assertions can read them directly.
		 */
		MfDate birth;
		Money price;

		public void setBirth(MfDate birth) { this.birth = birth; }
		public void setPrice(Money price) { this.price = price; }
	}

	public BeanPopulationTest() {
		// Names the registry configuration for this test, which the converters are looked up from.
		super("config/component/format-test.xml");
	}

	public void testFormFieldsConvertedToEveryPropertyShape() {
		// The property names follow a pattern that the assertions bear out: no prefix is a
		// primitive, a is a primitive array, w is a wrapper and aw is a wrapper array. The
		// parameter unknown has no matching property, and the test expects it to be passed over
		// without an error.
		String[] form = {"name", "홍길동", "aName", "a|b", "sex", "on", "aSex", "yes|TRUE", "wSex", "1", "awSex", "true|off",
			"size", "3", "aSize", "1|2", "wSize", "4", "awSize", "5|6", "age", "30", "aAge", "7|8", "wAge", " ", "awAge", "9",
			"page", "10000000000", "aPage", "1|2", "wPage", "3", "awPage", "4|5", "tax", "1.5", "aTax", "0.5|2", "wTax", "3.5",
			"awTax", "4.5", "income", "2.25", "aIncome", "1|2", "wIncome", "3", "awIncome", "4|5", "status", "C_MALE",
			"registrationNumber", "800101-1234567", "birth", "2006-10-13", "price", "1,500", "unknown", "x"};
		Map parameters = new HashMap();
		// split takes a regex, so the pipe is escaped. For example, "a|b" gives {"a", "b"} and "1"
		// gives {"1"}.
		for (int i = 0; i < form.length; i += 2)
			parameters.put(form[i], form[i + 1].split("\\|"));
		Domain bean = (Domain) new Request((HttpServletRequest) Fakes.of(HttpServletRequest.class,
				Collections.singletonMap("getParameterMap", parameters))).getDomain(Domain.class);

		assertEquals("홍길동", bean.name);
		assertEquals("[a, b]", Arrays.asList(bean.aName).toString());
		assertTrue(bean.sex);
		// Traced values: "on", "1", "yes" and "true" read as true, while "TRUE" and "off" read as
		// false.
		assertEquals("[true, false]", Arrays.toString(bean.aSex));
		assertEquals(Boolean.TRUE, bean.wSex);
		assertEquals("[true, false]", Arrays.asList(bean.awSex).toString());
		assertEquals(3, bean.size);
		assertEquals("[1, 2]", Arrays.toString(bean.aSize));
		assertEquals(new Short((short) 4), bean.wSize);
		assertEquals("[5, 6]", Arrays.asList(bean.awSize).toString());
		assertEquals(30, bean.age);
		assertEquals("[7, 8]", Arrays.toString(bean.aAge));
		assertNull("a blank value leaves the property alone", bean.wAge);
		assertEquals("[9]", Arrays.asList(bean.awAge).toString());
		// 10000000000 is beyond the int range, so this checks that long properties are parsed as
		// long.
		assertEquals(10000000000L, bean.page);
		assertEquals("[1, 2]", Arrays.toString(bean.aPage));
		assertEquals(new Long(3), bean.wPage);
		assertEquals("[4, 5]", Arrays.asList(bean.awPage).toString());
		assertEquals(1.5f, bean.tax, 0);
		assertEquals("[0.5, 2.0]", Arrays.toString(bean.aTax));
		assertEquals(new Float(3.5f), bean.wTax);
		assertEquals("[4.5]", Arrays.asList(bean.awTax).toString());
		assertEquals(2.25, bean.income, 0);
		assertEquals("[1.0, 2.0]", Arrays.toString(bean.aIncome));
		assertEquals(new Double(3), bean.wIncome);
		assertEquals("[4.0, 5.0]", Arrays.asList(bean.awIncome).toString());
		// The id C_MALE is resolved through the registry's codes to the Code that Codes supplies.
		assertEquals("남자", bean.status.getName());
		// The registrationNumber parameter fills the rn field, and getPlain drops the dash.
		assertEquals("8001011234567", bean.rn.getPlain());
		assertEquals("20061013", bean.birth.getPlain());
		// The grouping comma of "1,500" is removed, giving 1500.
		assertEquals("1500", bean.price.toString());
	}

	/** the number arrays of a parameter that the form did not send are empty */
	public void testAbsentParameterGivesEmptyNumberArrays() {
		// Each typed getter returns a zero-length array, not null, for a parameter that was never
		// sent.
		Request request = new Request((HttpServletRequest) Fakes.of(HttpServletRequest.class, Collections.EMPTY_MAP));
		assertEquals(0, request.getIntParams("id").length);
		assertEquals(0, request.getLongParams("id").length);
		assertEquals(0, request.getFloatParams("id").length);
		assertEquals(0, request.getDoubleParams("id").length);
	}
}
