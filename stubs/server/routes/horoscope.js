// Horoscope for the Star tab (StarsApi): GET /horoscope?sign=<sign name>&period=<period>&date=YYYY-MM-DD&key=<stars_key>
// with period today, tomorrow, week, month or year. Every answer is computed from the sign, the
// period and the date: a hash of the three drives the ratings and picks the texts from small lists,
// so the same question always gets the same answer. Tomorrow is the day after date.
const SIGNS = ['白羊座', '金牛座', '双子座', '巨蟹座', '狮子座', '处女座',
  '天秤座', '天蝎座', '射手座', '摩羯座', '水瓶座', '双鱼座'];
const COLORS = ['红色', '橙色', '金色', '绿色', '青色', '蓝色', '紫色', '粉色', '白色', '银色', '咖啡色'];
const STONES = ['红玛瑙', '黄水晶', '紫水晶', '绿幽灵', '月光石', '海蓝宝', '黑曜石', '粉晶', '石榴石', '青金石'];
const MOODS = ['今天精神饱满，做事有条理，', '今天心情平和，适合按部就班，', '今天状态起伏，先稳住节奏，',
  '今天思路清晰，容易抓住机会，', '今天有些疲惫，宜量力而行，', '今天人缘不错，贵人就在身边，'];
const ADVICE = ['把握上午的好时光处理要事。', '多听听身边人的意见会有收获。', '花钱前多想一想，避免冲动消费。',
  '抽空运动一下，能让你更有活力。', '主动联系久未见面的朋友吧。', '晚上早点休息，为明天储备能量。'];
const TOPICS = {
  health: ['作息规律，身体状况良好', '注意肠胃，饮食宜清淡', '压力偏大，记得适当放松', '适合户外运动，舒展筋骨'],
  job: ['机会不少，简历可以多投几家', '面试表现出色，有望得到回音', '宜先充实自己，不必急于求成', '熟人介绍的机会值得一试'],
  love: ['单身者有机会结识心仪对象', '与伴侣沟通顺畅，感情升温', '小误会需要耐心化解', '适合安排一次浪漫的约会'],
  money: ['正财稳定，偏财一般', '有意外之财，但不宜投机', '开销偏大，注意控制预算', '理财思路清晰，收益可期'],
  work: ['效率很高，能完成不少任务', '团队合作顺利，得到上司认可', '事务繁杂，需分清轻重缓急', '适合提出新想法，会被采纳'],
  all: ['整体运势平稳向上', '运势起伏较大，需沉着应对', '好运连连，诸事顺遂', '先抑后扬，后半段渐入佳境'],
};
const PERIODS = ['today', 'tomorrow', 'week', 'month', 'year'];

// Numbers from the text: the n-th call hashes text + '#' + n (FNV-1a over the UTF-8 bytes, then
// MurmurHash3's final mix), so that each field gets its own number.
function generator(text) {
  let n = 0;
  return () => {
    let h = 0x811c9dc5;
    for (const byte of Buffer.from(text + '#' + n++, 'utf8')) h = Math.imul(h ^ byte, 0x01000193);
    h = Math.imul(h ^ (h >>> 16), 0x85ebca6b);
    h = Math.imul(h ^ (h >>> 13), 0xc2b2ae35);
    return (h ^ (h >>> 16)) >>> 0;
  };
}

function pick(next, list) {
  return list[next() % list.length];
}

function isoDate(d) {
  return d.toISOString().slice(0, 10);
}

// ISO 8601 week number of a UTC date.
function isoWeek(d) {
  const t = new Date(Date.UTC(d.getUTCFullYear(), d.getUTCMonth(), d.getUTCDate()));
  t.setUTCDate(t.getUTCDate() + 4 - (t.getUTCDay() || 7));
  const yearStart = Date.UTC(t.getUTCFullYear(), 0, 1);
  return { year: t.getUTCFullYear(), week: Math.ceil(((t - yearStart) / 86400000 + 1) / 7) };
}

function day(sign, date) {
  const next = generator(sign + '|day|' + isoDate(date));
  const rating = () => (2 + next() % 9) * 10 + '%';
  const others = SIGNS.filter((s) => s !== sign);
  return {
    all: rating(), health: rating(), money: rating(), love: rating(), work: rating(),
    QFriend: pick(next, others), color: pick(next, COLORS), number: 1 + next() % 9,
    summary: pick(next, MOODS) + pick(next, ADVICE),
  };
}

function week(sign, date) {
  const { year, week: weekth } = isoWeek(date);
  const next = generator(sign + '|week|' + year + '-' + weekth);
  return {
    weekth,
    health: '健康：' + pick(next, TOPICS.health) + '。',
    job: '求职：' + pick(next, TOPICS.job) + '。',
    love: '恋爱：' + pick(next, TOPICS.love) + '。',
    money: '财运：' + pick(next, TOPICS.money) + '。',
    work: '工作：' + pick(next, TOPICS.work) + '。',
  };
}

// Each month text is two sentences on two lines.
function month(sign, date) {
  const next = generator(sign + '|month|' + isoDate(date).slice(0, 7));
  const two = (list) => pick(next, list) + '，\n' + pick(next, ADVICE);
  return { all: two(TOPICS.all), health: two(TOPICS.health), love: two(TOPICS.love), money: two(TOPICS.money), work: two(TOPICS.work) };
}

// The year's texts are one-element JSON arrays.
function year(sign, date) {
  const next = generator(sign + '|year|' + date.getUTCFullYear());
  const one = (list) => [pick(next, list) + '，' + pick(next, ADVICE)];
  return {
    mima: one(TOPICS.all), health: one(TOPICS.health), love: one(TOPICS.love),
    finance: one(TOPICS.money), career: one(TOPICS.work), luckeyStone: pick(next, STONES),
  };
}

function handler(req, res, url, body, send) {
  const sign = url.searchParams.get('sign');
  const period = url.searchParams.get('period');
  const dateText = url.searchParams.get('date') || isoDate(new Date());
  const date = new Date(dateText + 'T00:00:00Z');
  if (!SIGNS.includes(sign) || !PERIODS.includes(period) || isNaN(date) || isoDate(date) !== dateText) {
    return send(res, 400, JSON.stringify({ error: 'sign, period or date unknown' }), 'application/json');
  }
  let answer;
  if (period === 'today') answer = day(sign, date);
  else if (period === 'tomorrow') answer = day(sign, new Date(date.getTime() + 86400000));
  else if (period === 'week') answer = week(sign, date);
  else if (period === 'month') answer = month(sign, date);
  else answer = year(sign, date);
  send(res, 200, JSON.stringify(answer), 'application/json');
}

module.exports = [['/horoscope', handler]];
