/*
 * Carries a device UUID at the top level beside a Data block that holds two flags.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class MB_PedometerIsGoToTnCResponse extends BaseStatus{

	public String deviceUuid;
	public Data data;

	public String getDeviceUuid() {
		return deviceUuid;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * Only isGoToTAndC has a setter; isEndedGame can be changed only through its public field.
	 */
	public class Data {

		public boolean isGoToTAndC;
		public boolean isEndedGame;

		public boolean isGoToTAndC() {
			return isGoToTAndC;
		}

		public boolean isEndedGame() {
			return isEndedGame;
		}

		public void setGoToTAndC(boolean goToTAndC) {
			isGoToTAndC = goToTAndC;
		}
	}
}
