package talteNex.services.requisition.rmms;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;

// ! esta interfaz amerita control de excepciones
interface RMMSDecodePayloadStrategy {
  /**
   * Implementations are loaded by name and need a no-argument constructor.
   */
  public RMMS decode(HedroProtocolHeader hedroProtocolHeader, Long time) throws Error;
}
