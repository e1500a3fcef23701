// Almanac (老黄历) for one day, computed with lunar-javascript.
// GET /almanac?date=YYYY-M-D (zero padding optional) answers
// {"reason":"successed","result":{yangli, yinli, yi, ji, baiji, chongsha, wuxing, xiongshen, jishen},"error_code":0};
// a date that is not a real day answers reason "date error" with result null.
const { Solar } = require('lunar-javascript');

function almanac(req, res, url, body, send) {
  const m = /^(\d{4})-(\d{1,2})-(\d{1,2})$/.exec(url.searchParams.get('date') || '');
  const [year, month, day] = m ? [Number(m[1]), Number(m[2]), Number(m[3])] : [0, 0, 0];
  const check = new Date(Date.UTC(year, month - 1, day));
  if (!m || check.getUTCFullYear() !== year || check.getUTCMonth() !== month - 1 || check.getUTCDate() !== day) {
    return send(res, 200, JSON.stringify({ reason: 'date error', result: null, error_code: 1 }), 'application/json');
  }
  const solar = Solar.fromYmd(year, month, day);
  const lunar = solar.getLunar();
  const result = {
    yangli: solar.toYmd(),
    yinli: lunar.getYearInGanZhi() + '(' + lunar.getYearShengXiao() + ')年' + lunar.getMonthInChinese() + '月' + lunar.getDayInChinese(),
    wuxing: lunar.getDayNaYin() + ' ' + lunar.getZhiXing() + '执位',
    chongsha: '冲' + lunar.getDayChongShengXiao() + '(' + lunar.getDayChongGan() + lunar.getDayChong() + ')煞' + lunar.getDaySha(),
    baiji: lunar.getPengZuGan() + ' ' + lunar.getPengZuZhi(),
    jishen: lunar.getDayJiShen().join(' '),
    yi: lunar.getDayYi().join(' '),
    xiongshen: lunar.getDayXiongSha().join(' '),
    ji: lunar.getDayJi().join(' '),
  };
  send(res, 200, JSON.stringify({ reason: 'successed', result, error_code: 0 }), 'application/json');
}

module.exports = [['/almanac', almanac]];
